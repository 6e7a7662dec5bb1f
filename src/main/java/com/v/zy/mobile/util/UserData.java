/*
 * Keeps the recent books as one JSON string under recentBooks in the private user_data
 * preferences. Each addRecentBook reads the whole list, changes it and writes it all back.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.List;

import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** What the device keeps of its use for the next start: the books opened last, newest first. */
public class UserData {

	private static final String RECENT_BOOKS = "recentBooks";
	private static final int RECENT_COUNT = 5;

	private SharedPreferences prefs() {
		return AppContext.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
	}

	public boolean hasRecentBooks() {
		return prefs().contains(RECENT_BOOKS);
	}

	public VZyBookList getRecentBooks() {
		VZyBookList books = new VZyBookList();
		String json = prefs().getString(RECENT_BOOKS, null);
		if (json != null) {
			VJSONSerializeFactory.getInstance().deserialize(json, books);
		}
		return books;
	}

	/** The book opened: first of the recent books, once. */
	public void addRecentBook(VZyBook book) {
		// Any copy with the same id is removed first. The walk runs from the end so that removals
		// do not shift indexes still to be checked.
		VZyBookList books = getRecentBooks();
		List<VZyBook> values = books.getValues();
		for (int i = values.size() - 1; i >= 0; i--) {
			if (values.get(i).getId() == book.getId()) {
				values.remove(i);
			}
		}
		books.insert(0, book);
		// Caps the list at RECENT_COUNT. With five books kept, a new one makes six after the
		// insert, and the oldest, at index 5, is dropped.
		while (values.size() > RECENT_COUNT) {
			values.remove(RECENT_COUNT);
		}
		prefs().edit().putString(RECENT_BOOKS, (String) VJSONSerializeFactory.getInstance().serialize(books)).apply();
	}
}
