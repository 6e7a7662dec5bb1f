/*
 * Handles a page of replies for the advice detail. taskSucceed reads the list from reply arg 0 and
 * passes it to the static show, where activity.loadingMore decides between replacing and
 * appending.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyAdviceList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** A page of replies: the first page replaces the list, a later one goes below it; the pull ends either way. */
class ReplyLoadCallback extends RequestCallback {

	final VZyAdviceInfoActivity activity;

	ReplyLoadCallback(VZyAdviceInfoActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		show(activity, resultContext.getModelArg(0, new VZyAdviceList()));
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		// A failed page still ends the pull, so the list's refresh indicator does not stay up.
		super.taskFailed(errorCode, errorMsg, resultContext);
		activity.refreshListView.onRefreshComplete();
	}

	static void show(VZyAdviceInfoActivity activity, VZyAdviceList replies) {
		// When not loading more, the old replies are cleared first, so a pull down shows only the
		// new page.
		if (!activity.loadingMore) {
			activity.replyItems.getValues().clear();
		}
		activity.replyItems.getValues().addAll(replies.getValues());
		activity.adapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
	}
}
