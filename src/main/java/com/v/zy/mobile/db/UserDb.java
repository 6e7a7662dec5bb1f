package com.v.zy.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The signed-in user's own local database (SQLite), one file per user id. */
public class UserDb extends SQLiteOpenHelper {

	public UserDb(Context context, long userId) {
		super(context, "user_" + userId + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
