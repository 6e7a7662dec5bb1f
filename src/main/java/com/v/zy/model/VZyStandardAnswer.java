package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** The standard answer of a chapter. */
public class VZyStandardAnswer extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public long getBookId() {
		return getLong("bookId");
	}

	public long getChapterId() {
		return getLong("chapterId");
	}

	/** The picture paths, joined by '|'. */
	public String getAnswers() {
		return getString("answers");
	}

	public void setAnswers(String answers) {
		put("answers", answers);
	}
}
