package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;

import org.vwork.mobile.ui.UiTask;

/** Like FallbackAnswerCallback, and keeps the paths in the answer cache for the next view. */
class AnswerFetchCallback extends FallbackAnswerCallback {

	final long answerId;

	AnswerFetchCallback(VZyShowStandardAnswerActivity activity, UiTask task, long answerId) {
		super(activity, task);
		this.answerId = answerId;
	}

	@Override
	void show(String answers) {
		AppContext.getDbHelper().saveAnswer(answerId, answers);
		super.show(answers);
	}
}
