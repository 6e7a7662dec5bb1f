package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;

/**
 * Checks a cached standard answer (already shown) against the server: changed paths are cached and shown; when the
 * server cannot be reached the cached pages stay.
 */
class AnswerLoadCallback extends AnswerFetchCallback {

	AnswerLoadCallback(VZyShowStandardAnswerActivity activity, long answerId) {
		super(activity, activity, answerId);
	}

	@Override
	void show(String answers) {
		if (!answers.equals(AppContext.getDbHelper().getAnswer(answerId).getAnswers())) {
			super.show(answers);
		}
	}

	@Override
	void failed() {
	}
}
