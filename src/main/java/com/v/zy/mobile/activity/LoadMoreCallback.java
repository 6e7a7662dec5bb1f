package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The next page is added to the results; a page short of 200 books is the last. */
class LoadMoreCallback extends RequestCallback {

	final VZyKeyWordSearchActivity activity;

	LoadMoreCallback(VZyKeyWordSearchActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyBookList page = resultContext.getModelArg(0, new VZyBookList());
		activity.bookList.addAll(page);
		activity.lastIndex = ((Number) resultContext.getArg(1)).intValue();
		activity.noMoreData = page.getCount() < 200;
		activity.filterBooks();
	}
}
