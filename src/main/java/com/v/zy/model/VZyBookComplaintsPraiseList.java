/*
 * Typed list of praises: the constructor passes VZyBookComplaintsPraise.class to VArrayModel as
 * its element type.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBookComplaintsPraise. */
public class VZyBookComplaintsPraiseList extends VArrayModel<VZyBookComplaintsPraise> {

	public VZyBookComplaintsPraiseList() {
		super(VZyBookComplaintsPraise.class);
	}
}
