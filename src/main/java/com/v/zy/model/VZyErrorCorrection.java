/*
 * Write-only error report on a book's answers. The setters put the book, the reporting user, the
 * report text, the answer type as text and the source type as a number.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** An error report on a book's answers. */
public class VZyErrorCorrection extends VObjectModel {

	public void setBookId(long bookId) {
		put("bookId", bookId);
	}

	public void setUserId(long userId) {
		put("userId", userId);
	}

	public void setInfo(String info) {
		put("info", info);
	}

	public void setAnswerType(String answerType) {
		put("answerType", answerType);
	}

	public void setSourceType(int sourceType) {
		put("sourceType", sourceType);
	}
}
