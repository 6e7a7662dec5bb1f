/*
 * Reads a page of series from reply arg 0 into activity.sorts. loadingMore decides between
 * replacing and appending, and both success and failure end the pull.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZySortList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** A page of series: the first replaces the list, a later one is added; an empty list shows the empty state. */
class SortSearchCallback extends RequestCallback {

	final VZySearchBookSeriesActivity activity;

	SortSearchCallback(VZySearchBookSeriesActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZySortList page = resultContext.getModelArg(0, new VZySortList());
		if (!activity.loadingMore) {
			activity.sorts.getValues().clear();
		} else if (page.getCount() == 0) {
			activity.page--;
			activity.showToast("已到底了");
		}
		activity.sorts.getValues().addAll(page.getValues());
		activity.sortAdapter.notifyDataSetChanged();
		activity.pullList.onRefreshComplete();
		activity.updateEmptyState();
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		// A failed load-more steps page back by one in the same way; a failed refresh leaves page
		// as it is.
		if (activity.loadingMore) {
			activity.page--;
		}
		activity.pullList.onRefreshComplete();
	}
}
