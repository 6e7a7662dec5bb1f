package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** One picture of a user's answer. */
public class VZyUserAnswerPath extends VObjectModel {

	public String getAnswer() {
		return getString("answer");
	}
}
