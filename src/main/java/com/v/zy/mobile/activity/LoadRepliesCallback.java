package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookComplaintsReplyList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** A page of replies: the first page replaces the list, a later one goes below it; the pull ends either way. */
class LoadRepliesCallback extends RequestCallback {

	final VZyBookComplainDetailActivity activity;

	LoadRepliesCallback(VZyBookComplainDetailActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyBookComplaintsReplyList replies = resultContext.getModelArg(0, new VZyBookComplaintsReplyList());
		if (!activity.loadingMore) {
			activity.replyList.getValues().clear();
		}
		activity.replyList.getValues().addAll(replies.getValues());
		show(activity);
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		show(activity);
	}

	/** The replies as they are now, under their heading when there is one. */
	static void show(VZyBookComplainDetailActivity activity) {
		activity.adapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
		activity.replyTipsLayout.setVisibility(activity.replyList.getCount() > 0 ? View.VISIBLE : View.GONE);
	}
}
