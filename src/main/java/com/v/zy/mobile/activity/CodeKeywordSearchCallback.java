/*
 * Applies a keyword search reply to the code search screen: it records the book searched for,
 * takes the list at arg 0 and the paging index at arg 1, then redraws results and count.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books of a new search replace the results and their count; later pages follow this search's query. */
class CodeKeywordSearchCallback extends RequestCallback {

	final VZyCodeKeyWordSearchActivity activity;
	final VZyBook book;

	CodeKeywordSearchCallback(VZyCodeKeyWordSearchActivity activity, UiTask task, VZyBook book) {
		super(task);
		this.activity = activity;
		this.book = book;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.currentBook = book;
		activity.bookList = resultContext.getModelArg(0, new VZyBookList());
		activity.lastIndex = ((Number) resultContext.getArg(1)).intValue();
		// A reply of 150 books stops further pages, while exactly 200 leaves them open.
		activity.noMoreData = activity.bookList.getCount() < 200;
		activity.refreshResults();
		activity.updateBookCount();
	}
}
