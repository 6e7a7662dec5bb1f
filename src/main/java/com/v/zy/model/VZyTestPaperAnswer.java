package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** One answer picture of a test paper. */
public class VZyTestPaperAnswer extends VObjectModel {

	public String getAnswer() {
		return getString("answer");
	}
}
