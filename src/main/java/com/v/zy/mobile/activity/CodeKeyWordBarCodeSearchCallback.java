/*
 * Applies a bar-code search reply to the code search screen: the book list at reply arg 0 replaces
 * the screen's list, then the results and the count are redrawn.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books with the bar code replace the results and their count. */
class CodeKeyWordBarCodeSearchCallback extends RequestCallback {

	final VZyCodeKeyWordSearchActivity activity;

	CodeKeyWordBarCodeSearchCallback(VZyCodeKeyWordSearchActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		// Paging fields lastIndex and noMoreData are left as they were.
		activity.bookList = resultContext.getModelArg(0, new VZyBookList());
		activity.refreshResults();
		activity.updateBookCount();
	}
}
