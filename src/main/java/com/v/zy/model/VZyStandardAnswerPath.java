package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** One picture of a standard answer. */
public class VZyStandardAnswerPath extends VObjectModel {

	public String getAnswer() {
		return getString("answer");
	}
}
