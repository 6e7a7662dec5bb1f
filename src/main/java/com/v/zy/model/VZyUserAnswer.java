/*
 * Read-only view of an uploaded answer kept in a VObjectModel. Each getter reads one key, and the
 * answer's pictures come back as a VZyUserAnswerPathList.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** An answer a user uploaded for a chapter. */
public class VZyUserAnswer extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public VZyUserAnswerPathList getAnswerList() {
		return getList("answerList", new VZyUserAnswerPathList());
	}

	public String getUploadTime() {
		return getString("uploadTime");
	}

	public String getUserNickname() {
		return getString("userNickname");
	}

	/**
	 * Tests whether the key is present at all, apart from its value.
	 */
	public boolean hasUserHead() {
		return has("userHead");
	}

	public String getUserHead() {
		return getString("userHead");
	}
}
