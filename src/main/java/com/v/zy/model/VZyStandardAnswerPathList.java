/*
 * Typed list of standard answer pictures: the constructor passes VZyStandardAnswerPath.class to
 * VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyStandardAnswerPath. */
public class VZyStandardAnswerPathList extends VArrayModel<VZyStandardAnswerPath> {

	public VZyStandardAnswerPathList() {
		super(VZyStandardAnswerPath.class);
	}
}
