package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyAdviceList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The advice as the server has it (the list hears of it), the user's rating with the counts, whether the user keeps
 * it, and the first page of its replies.
 */
class AdviceLoadCallback extends RequestCallback {

	final VZyAdviceInfoActivity activity;

	AdviceLoadCallback(VZyAdviceInfoActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		resultContext.getModelArg(0, activity.advice);
		activity.showAdvice(activity.advice);
		PraiseCallback.show(activity, ((Number) resultContext.getArg(1)).intValue(), resultContext, 2);
		activity.collected = (Boolean) resultContext.getArg(4);
		activity.refreshCollectionButton();
		ReplyLoadCallback.show(activity, resultContext.getModelArg(5, new VZyAdviceList()));
		activity.notifyAdviceUpdated();
	}
}
