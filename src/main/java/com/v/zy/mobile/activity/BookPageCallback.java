/*
 * Handles a reply to the keyword screen's book list; when a later page comes back empty or fails,
 * page is stepped back so the next load asks for that page again.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** A page of the default books: the first page (recent books first) replaces the list, a later one is added. */
class BookPageCallback extends RequestCallback {

	final VZySearchKeywordActivity activity;

	BookPageCallback(VZySearchKeywordActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyBookList page = resultContext.getModelArg(0, new VZyBookList());
		if (!activity.loadingMore) {
			// A refresh rebuilds the list from the user's recent books, and the server's page
			// follows them.
			activity.books.getValues().clear();
			activity.books.addAll(AppContext.getUserData().getRecentBooks());
		} else if (page.getCount() == 0) {
			activity.page--;
			activity.showToast("已到底了");
		}
		activity.books.addAll(page);
		activity.bookAdapter.notifyDataSetChanged();
		activity.pullList.onRefreshComplete();
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		if (activity.loadingMore) {
			activity.page--;
		}
		// The pull-to-refresh spinner is stopped on failure as well.
		activity.pullList.onRefreshComplete();
	}
}
