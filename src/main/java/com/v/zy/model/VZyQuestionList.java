package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyQuestion. */
public class VZyQuestionList extends VArrayModel<VZyQuestion> {

	public VZyQuestionList() {
		super(VZyQuestion.class);
	}
}
