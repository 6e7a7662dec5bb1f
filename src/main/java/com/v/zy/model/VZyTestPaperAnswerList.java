/*
 * Typed list of test paper answers: the constructor passes VZyTestPaperAnswer.class to
 * VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyTestPaperAnswer. */
public class VZyTestPaperAnswerList extends VArrayModel<VZyTestPaperAnswer> {

	public VZyTestPaperAnswerList() {
		super(VZyTestPaperAnswer.class);
	}
}
