/*
 * Reads the question model from the reply, keeps its question value on the activity, and shows up
 * to two answer pictures.
 */
package com.v.zy.mobile.nouse;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyQuestion;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The question being answered: its pictures to preview, and the pictures of the answer it already has. */
class AnswerQueryCallback extends RequestCallback {

	final VZyUploadAnswerActivity activity;

	AnswerQueryCallback(VZyUploadAnswerActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyQuestion question = resultContext.getModelArg(0, new VZyQuestion());
		// Stored as received, with no base URL added; null when the question has none.
		activity.imageUrl = question.hasQuestion() ? question.getQuestion() : null;
		String[] answers = question.hasAnswer() ? question.getAnswer().split("\\|") : new String[0];
		// Answer paths are '|'-separated. For "a.jpg|b.jpg|c.jpg", answerUrl+"a.jpg" and
		// answerUrl+"b.jpg" are shown and the third is dropped; a missing path is passed as null.
		activity.showAnswerImages(answers.length > 0 ? AppContext.answerUrl + answers[0] : null,
				answers.length > 1 ? AppContext.answerUrl + answers[1] : null);
	}
}
