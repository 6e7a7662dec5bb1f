package com.v.zy.mobile.util;

import android.app.Activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.VZyCallback;
import com.v.zy.model.VZyBook;

/** Loads the chapters of a book: the callback gets a VZyChapterList. */
public class VZyGetChapterListUtil {

	public static void getChapterList(VZyBook book, Activity activity, VZyCallback callback) {
		AppContext.getApiClient().getChapterList("h", book, callback);
	}
}
