package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookComplaints;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The sent complaint goes on top of the list; the box may send again when the answer is in, whatever it is. */
class ComplaintSubmitCallback extends RequestCallback {

	final VZyBookComplainActivity activity;

	ComplaintSubmitCallback(VZyBookComplainActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.canSubmit = true;
		activity.complainEdit.setText("");
		activity.complaints.getValues().add(0, resultContext.getModelArg(0, new VZyBookComplaints()));
		ComplaintLoadCallback.show(activity);
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		activity.canSubmit = true;
		super.taskFailed(errorCode, errorMsg, resultContext);
	}
}
