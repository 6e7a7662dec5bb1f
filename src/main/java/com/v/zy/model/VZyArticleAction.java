package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A like (1) or dislike (2) of an article. */
public class VZyArticleAction extends VObjectModel {

	public void setArticleId(long articleId) {
		put("articleId", articleId);
	}

	public void setUserId(long userId) {
		put("userId", userId);
	}

	public void setType(int type) {
		put("type", type);
	}
}
