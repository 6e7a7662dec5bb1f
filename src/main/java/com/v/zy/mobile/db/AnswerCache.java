package com.v.zy.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The device's cache of downloaded answers (SQLite), shared by all users of the device. */
public class AnswerCache extends SQLiteOpenHelper {

	public AnswerCache(Context context) {
		super(context, "answer_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE answer (id INTEGER PRIMARY KEY, answers TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Drops every cached answer. */
	public void clear() {
		getWritableDatabase().delete("answer", null, null);
	}
}
