/*
 * Typed array of VZyUserAnswer. The constructor hands the element class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyUserAnswer. */
public class VZyUserAnswerList extends VArrayModel<VZyUserAnswer> {

	public VZyUserAnswerList() {
		super(VZyUserAnswer.class);
	}
}
