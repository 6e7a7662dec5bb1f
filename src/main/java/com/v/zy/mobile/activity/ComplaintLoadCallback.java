package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookComplaintsList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * A page of complaints: the first page replaces the list, a later one goes below it. The pull ends, and the list
 * shows, or the empty view when there is no complaint.
 */
class ComplaintLoadCallback extends RequestCallback {

	final VZyBookComplainActivity activity;

	ComplaintLoadCallback(VZyBookComplainActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		if (!activity.loadingMore) {
			activity.complaints.getValues().clear();
		}
		activity.complaints.getValues().addAll(resultContext.getModelArg(0, new VZyBookComplaintsList()).getValues());
		show(activity);
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		show(activity);
	}

	static void show(VZyBookComplainActivity activity) {
		activity.complainAdapter.notifyDataSetChanged();
		activity.complainList.onRefreshComplete();
		boolean empty = activity.complaints.getCount() == 0;
		activity.complainList.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
