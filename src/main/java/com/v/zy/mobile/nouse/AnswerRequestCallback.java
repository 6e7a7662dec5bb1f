/*
 * Turns the question reply into the activity's display: a title and a caption from the question
 * number and chapter name, the first question picture, up to two answer pictures, and the
 * answerer's nickname. Each picture is prefixed with its base URL.
 */
package com.v.zy.mobile.nouse;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyQuestion;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** Shows the tapped question with its answer's pictures (none while it has no reviewed answer) and who gave it. */
class AnswerRequestCallback extends RequestCallback {

	final VZyQuestionNew2Activity activity;
	final VZyChapter chapter;

	AnswerRequestCallback(VZyQuestionNew2Activity activity, UiTask task, VZyChapter chapter) {
		super(task);
		this.activity = activity;
		this.chapter = chapter;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyQuestion question = resultContext.getModelArg(0, new VZyQuestion());
		String[] answers = question.hasAnswer() ? question.getAnswer().split("\\|") : new String[0];
		// Only the first of the question's '|'-separated pictures is shown. For question 7 in a
		// chapter named "Unit 1", the caption is "Unit 1 第7题".
		activity.showQuestion("第" + question.getNumber() + "题",
				question.hasQuestion() ? AppContext.questionUrl + question.getQuestion().split("\\|")[0] : null,
				answers.length > 0 ? AppContext.answerUrl + answers[0] : null,
				answers.length > 1 ? AppContext.answerUrl + answers[1] : null,
				chapter.getName() + " 第" + question.getNumber() + "题", question.getNickname());
	}
}
