/*
 * Typed array of VZyUserAnswerPath pictures. The element class goes to VArrayModel's constructor.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyUserAnswerPath. */
public class VZyUserAnswerPathList extends VArrayModel<VZyUserAnswerPath> {

	public VZyUserAnswerPathList() {
		super(VZyUserAnswerPath.class);
	}
}
