/*
 * Typed list of complaints: the constructor passes VZyBookComplaints.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBookComplaints. */
public class VZyBookComplaintsList extends VArrayModel<VZyBookComplaints> {

	public VZyBookComplaintsList() {
		super(VZyBookComplaints.class);
	}
}
