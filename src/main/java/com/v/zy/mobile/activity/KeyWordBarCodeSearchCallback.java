package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books with the bar code replace the results; there is no further page. */
class KeyWordBarCodeSearchCallback extends RequestCallback {

	final VZyKeyWordSearchActivity activity;

	KeyWordBarCodeSearchCallback(VZyKeyWordSearchActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.bookList = resultContext.getModelArg(0, new VZyBookList());
		activity.noMoreData = true;
		activity.filterBooks();
	}
}
