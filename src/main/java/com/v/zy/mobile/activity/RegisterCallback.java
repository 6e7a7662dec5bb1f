package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyUser;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The registered user is signed in and the registration closes; a refusal shows the server's message. */
class RegisterCallback extends RequestCallback {

	final VZyCompleteUserActivity activity;

	RegisterCallback(VZyCompleteUserActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		AppContext.setCurrentUser(resultContext.getModelArg(0, new VZyUser()));
		activity.postEvent("9005", null);
		activity.finish();
	}
}
