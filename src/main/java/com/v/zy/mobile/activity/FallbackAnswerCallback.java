package com.v.zy.mobile.activity;

import com.v.zy.model.VZyStandardAnswerPath;
import com.v.zy.model.VZyStandardAnswerPathList;
import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The picture paths of a standard answer from the server, shown joined by '|'. An answer that cannot be had, or has no
 * pictures, shows the viewer's error layout.
 */
class FallbackAnswerCallback extends RequestCallback {

	final VZyShowStandardAnswerActivity activity;

	FallbackAnswerCallback(VZyShowStandardAnswerActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		StringBuilder answers = new StringBuilder();
		for (VZyStandardAnswerPath path : resultContext.getModelArg(0, new VZyStandardAnswerPathList())) {
			answers.append(answers.length() > 0 ? "|" : "").append(path.getAnswer());
		}
		if (answers.length() > 0) {
			show(answers.toString());
		} else {
			failed();
		}
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		failed();
	}

	void show(String answers) {
		activity.showAnswers(answers);
	}

	void failed() {
		activity.setErrorVisible(true);
	}
}
