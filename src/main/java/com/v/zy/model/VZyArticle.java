/*
 * Read-only view of an article: id, title, grade, type, word count and content, each read from the
 * VObjectModel key of the same name.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** An article (composition). */
public class VZyArticle extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public String getTitle() {
		return getString("title");
	}

	public int getGrade() {
		return getInt("grade");
	}

	public int getType() {
		return getInt("type");
	}

	public int getWordNum() {
		return getInt("wordNum");
	}

	public String getContent() {
		return getString("content");
	}
}
