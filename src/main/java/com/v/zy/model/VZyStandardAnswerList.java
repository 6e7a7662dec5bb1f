/*
 * Typed list of standard answers: the constructor passes VZyStandardAnswer.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyStandardAnswer. */
public class VZyStandardAnswerList extends VArrayModel<VZyStandardAnswer> {

	/**
	 * The class passed here sets the element type of the list.
	 */
	public VZyStandardAnswerList() {
		super(VZyStandardAnswer.class);
	}
}
