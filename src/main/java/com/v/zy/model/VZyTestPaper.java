package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A test paper with its answer pictures. */
public class VZyTestPaper extends VObjectModel {

	public VZyTestPaperAnswerList getAnswerList() {
		return getList("answerList", new VZyTestPaperAnswerList());
	}
}
