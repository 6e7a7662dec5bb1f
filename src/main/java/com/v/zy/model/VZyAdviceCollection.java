package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A user's collection (favourite) of an advice. */
public class VZyAdviceCollection extends VObjectModel {

	public void setAdviceId(long adviceId) {
		put("adviceId", adviceId);
	}

	public void setUserId(long userId) {
		put("userId", userId);
	}
}
