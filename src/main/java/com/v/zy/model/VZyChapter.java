/*
 * Read view of a book's chapter: id, name, type and count of solved questions. The id can also be
 * set, so a chapter can be built as a query.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A chapter of a book. */
public class VZyChapter extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public String getName() {
		return getString("name");
	}

	public int getType() {
		return getInt("type");
	}

	public int getQuestionSolveCount() {
		return getInt("questionSolveCount");
	}
}
