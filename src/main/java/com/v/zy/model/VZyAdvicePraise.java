package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A like (1) or dislike (2) of an advice. */
public class VZyAdvicePraise extends VObjectModel {

	public void setType(int type) {
		put("type", type);
	}

	public void setUserId(long userId) {
		put("userId", userId);
	}

	public void setAdviceId(long adviceId) {
		put("adviceId", adviceId);
	}
}
