/*
 * Tells the user by a toast on the answer screen that the error report went through; failures keep
 * RequestCallback's own handling.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The server took the error report. */
class CorrectionCallback extends RequestCallback {

	private final VZyShowStandardAnswerActivity activity;

	CorrectionCallback(VZyShowStandardAnswerActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.showToast("纠错提交成功");
	}
}
