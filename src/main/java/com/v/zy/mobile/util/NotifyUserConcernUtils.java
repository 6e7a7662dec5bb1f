package com.v.zy.mobile.util;

import android.app.Activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyBook;

/** Keeps the user's followed books up to date with a book that has changed. */
public class NotifyUserConcernUtils {

	public static void notifyConcern(VZyBook book, Activity activity) {
		if (AppContext.getConcernBookMap().containsKey(book.getId())) {
			AppContext.getConcernBookMap().put(book.getId(), book);
		}
	}
}
