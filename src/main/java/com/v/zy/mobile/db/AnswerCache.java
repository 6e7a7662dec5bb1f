/*
 * Keeps answer data in SQLite and checks downloaded pictures on external storage. The chapter,
 * standard-answer and user-answer lists of a book are stored as JSON text in book_data, one row
 * per book and kind, through the private read and write pair. A single standard answer, with its
 * '|'-joined picture paths, goes to the answer table, and page counts go to page_record. The
 * download-size and downloaded-answer methods compare these rows with the files found in
 * folder(kind, bookId), matching each stored path by its file name only.
 */
package com.v.zy.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPath;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.vwork.model.serialize.json.VJSONSerializeFactory;

/**
 * The device's cache of answers (SQLite), shared by all users of the device: each book's chapters, standard answers
 * and users' answers, the picture paths of standard answers, and how far each answer was paged. Downloaded pictures
 * lie in the app's pictures folder under standard_answer/<book id> and user_answer/<book id>.
 */
public class AnswerCache extends SQLiteOpenHelper {

	/**
	 * Values of book_data.kind; each one names one of the three serialized lists.
	 */
	private static final String CHAPTERS = "chapters";
	private static final String STANDARD_ANSWERS = "standard_answers";
	private static final String USER_ANSWERS = "user_answers";

	/**
	 * Used only to locate the external pictures folder.
	 */
	private final Context context;

	public AnswerCache(Context context) {
		super(context, "answer_cache.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE answer (id INTEGER PRIMARY KEY, answers TEXT)");
		// The (book_id, kind) key lets write replace a book's list in place instead of adding
		// rows.
		db.execSQL("CREATE TABLE book_data (book_id INTEGER, kind TEXT, data TEXT, PRIMARY KEY (book_id, kind))");
		// One count per (book, page key); savePageRecord overwrites it.
		db.execSQL("CREATE TABLE page_record (book_id INTEGER, page_key INTEGER, count INTEGER, PRIMARY KEY (book_id, page_key))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Drops every cached answer. */
	public void clear() {
		getWritableDatabase().delete("answer", null, null);
	}

	/**
	 * getChapterList returns an empty list both when nothing is stored and when an empty list was
	 * saved; only this check tells the two apart. The same holds for the standard and user answer
	 * pairs below.
	 */
	public boolean hasChapterList(long bookId) {
		return read(bookId, CHAPTERS) != null;
	}

	public VZyChapterList getChapterList(long bookId) {
		return read(bookId, CHAPTERS, new VZyChapterList());
	}

	public void saveChapterList(VZyChapterList chapters, long bookId) {
		write(bookId, CHAPTERS, chapters);
	}

	public boolean hasStandardAnswers(long bookId) {
		return read(bookId, STANDARD_ANSWERS) != null;
	}

	public VZyStandardAnswerList getStandardAnswers(long bookId) {
		return read(bookId, STANDARD_ANSWERS, new VZyStandardAnswerList());
	}

	public void saveStandardAnswers(VZyStandardAnswerList answers, long bookId) {
		write(bookId, STANDARD_ANSWERS, answers);
	}

	public boolean hasUserAnswers(long bookId) {
		return read(bookId, USER_ANSWERS) != null;
	}

	public VZyUserAnswerList getUserAnswers(long bookId) {
		return read(bookId, USER_ANSWERS, new VZyUserAnswerList());
	}

	public void saveUserAnswers(VZyUserAnswerList answers, long bookId) {
		write(bookId, USER_ANSWERS, answers);
	}

	/** The bytes of the book's downloaded standard-answer pictures: 0 until every page of its answers is kept. */
	public long getStandardAnswerDownloadSize(long bookId) {
		File folder = folder("standard_answer", bookId);
		// Every standard answer of the book needs a stored row, and each of its pictures must be
		// on disk; the first gap returns 0. With no standard answers cached, the loop is skipped
		// and the folder's size is returned.
		for (VZyStandardAnswer answer : getStandardAnswers(bookId)) {
			VZyStandardAnswer kept = getAnswer(answer.getId());
			if (kept == null) {
				return 0;
			}
			for (String path : kept.getAnswers().split("\\|")) {
				// Compared by file name only: a stored path "x/y/p1.jpg" is looked up as
				// <folder>/p1.jpg.
				if (!new File(folder, new File(path).getName()).isFile()) {
					return 0;
				}
			}
		}
		// The sum covers every file in the folder, including any that the answers do not name.
		return size(folder);
	}

	/** The bytes of the book's downloaded user-answer pictures (0: none). */
	public long getUserAnswerDownloadSize(long bookId) {
		return size(folder("user_answer", bookId));
	}

	/** The cached user answers of the book whose pictures are all downloaded. */
	public VZyUserAnswerList getDownloadedUserAnswers(long bookId) {
		VZyUserAnswerList downloaded = new VZyUserAnswerList();
		File folder = folder("user_answer", bookId);
		for (VZyUserAnswer answer : getUserAnswers(bookId)) {
			// An answer with no paths stays complete and is included; &= keeps checking the
			// remaining paths instead of stopping at the first missing one.
			boolean complete = true;
			for (VZyUserAnswerPath path : answer.getAnswerList()) {
				complete &= new File(folder, new File(path.getAnswer()).getName()).isFile();
			}
			if (complete) {
				downloaded.add(answer);
			}
		}
		return downloaded;
	}

	/** How far each answer of each book was paged: book id to (page key to page count). */
	public Map<Long, HashMap<Integer, Integer>> getPageRecords() {
		Map<Long, HashMap<Integer, Integer>> records = new HashMap<Long, HashMap<Integer, Integer>>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT book_id, page_key, count FROM page_record", null);
		try {
			while (cursor.moveToNext()) {
				// Groups rows by book: rows (5,1,3) and (5,2,7) give {5: {1: 3, 2: 7}}.
				if (!records.containsKey(cursor.getLong(0))) {
					records.put(cursor.getLong(0), new HashMap<Integer, Integer>());
				}
				records.get(cursor.getLong(0)).put(cursor.getInt(1), cursor.getInt(2));
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return records;
	}

	public void savePageRecord(long bookId, int pageKey, int count) {
		ContentValues values = new ContentValues();
		values.put("book_id", bookId);
		values.put("page_key", pageKey);
		values.put("count", count);
		// Replaces any row with the same (book, page key), so the latest count wins.
		getWritableDatabase().insertWithOnConflict("page_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public boolean hasAnswer(long answerId) {
		return getAnswer(answerId) != null;
	}

	/** The standard answer with its picture paths joined by '|', or null. */
	public VZyStandardAnswer getAnswer(long answerId) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT answers FROM answer WHERE id = ?",
				new String[] { String.valueOf(answerId) });
		try {
			// id is the primary key, so there is at most one row; none means the answer was never
			// saved.
			if (!cursor.moveToFirst()) {
				return null;
			}
			VZyStandardAnswer answer = new VZyStandardAnswer();
			answer.setId(answerId);
			answer.setAnswers(cursor.getString(0));
			return answer;
		} finally {
			cursor.close();
		}
	}

	public void saveAnswer(long answerId, String answers) {
		ContentValues values = new ContentValues();
		values.put("id", answerId);
		values.put("answers", answers);
		// Replaces on id, so saving again overwrites the joined paths.
		getWritableDatabase().insertWithOnConflict("answer", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private File folder(String kind, long bookId) {
		// For example, kind user_answer and book 42 give <pictures dir>/user_answer/42.
		return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), kind + "/" + bookId);
	}

	private static long size(File folder) {
		long size = 0;
		// listFiles gives null when the folder does not exist or is not a directory; the loop then
		// ends at once and 0 is returned. Only the folder's direct entries are summed.
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			size += files[i].length();
		}
		return size;
	}

	private String read(long bookId, String kind) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM book_data WHERE book_id = ? AND kind = ?",
				new String[] { String.valueOf(bookId), kind });
		try {
			// null when the book has no row of that kind.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T read(long bookId, String kind, T list) {
		String data = read(bookId, kind);
		// When nothing is stored, the caller's fresh list comes back as given. Otherwise the JSON
		// is deserialized with that list as the target model, and the result is cast to its type.
		return data == null ? list : (T) VJSONSerializeFactory.getInstance().deserialize(data, list);
	}

	private void write(long bookId, String kind, Object list) {
		ContentValues values = new ContentValues();
		values.put("book_id", bookId);
		values.put("kind", kind);
		values.put("data", (String) VJSONSerializeFactory.getInstance().serialize(list));
		// CONFLICT_REPLACE on (book_id, kind) keeps one row per book and kind; a later save
		// overwrites the earlier JSON.
		getWritableDatabase().insertWithOnConflict("book_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
