/*
 * Write-only record of a question a user answers, identified by the answerer, the chapter and the
 * question's number.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A question whose answer a user uploads. */
public class VZyPendingQuestion extends VObjectModel {

	public void setAnswererId(long answererId) {
		put("answererId", answererId);
	}

	public void setChapterId(long chapterId) {
		put("chapterId", chapterId);
	}

	public void setNumber(int number) {
		put("number", number);
	}
}
