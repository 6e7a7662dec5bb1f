/*
 * Opens the keyword-search screen with the books from reply arg 0 and an extras map. The map holds
 * the searched book, the last index from reply arg 1 and the series name as title. The series id
 * is passed as the add-book index.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZySort;

import java.util.HashMap;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books of the series on the results screen, titled with its name; a new book is added to this series. */
class SortBooksCallback extends RequestCallback {

	final VZySearchBookSeriesActivity activity;
	final VZyBook book;
	final VZySort sort;

	SortBooksCallback(VZySearchBookSeriesActivity activity, UiTask task, VZyBook book, VZySort sort) {
		super(task);
		this.activity = activity;
		this.book = book;
		this.sort = sort;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("BOOK", book);
		extras.put("LAST_INDEX", ((Number) resultContext.getArg(1)).intValue());
		extras.put("TITLE", sort.getName());
		// The three extras travel together in one map under EXTRA_MAP_PARAM, while the book list
		// and the series id each get their own parameter.
		activity.startActivity(activity.createIntent(VZyKeyWordSearchActivity.class,
				activity.createParams(VZyKeyWordSearchActivity.BOOK_LIST_PARAM,
						resultContext.getModelArg(0, new VZyBookList()))
						.set(VZyKeyWordSearchActivity.EXTRA_MAP_PARAM, extras)
						.set(VZyKeyWordSearchActivity.ADD_BOOK_INDEX_PARAM, (int) sort.getId())));
	}
}
