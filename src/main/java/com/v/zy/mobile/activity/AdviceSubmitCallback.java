package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyAdvice;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The sent reply goes on top of the replies and the advice takes the server's reply count (the list hears of it);
 * the box may send again when the answer is in, whatever it is.
 */
class AdviceSubmitCallback extends RequestCallback {

	final VZyAdviceInfoActivity activity;

	AdviceSubmitCallback(VZyAdviceInfoActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.canSubmit = true;
		activity.editAdvice.setText("");
		activity.replyItems.getValues().add(0, resultContext.getModelArg(0, new VZyAdvice()));
		activity.adapter.notifyDataSetChanged();
		resultContext.getModelArg(1, activity.advice);
		activity.showAdvice(activity.advice);
		activity.notifyAdviceUpdated();
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		activity.canSubmit = true;
		super.taskFailed(errorCode, errorMsg, resultContext);
	}
}
