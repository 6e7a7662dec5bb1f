package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZySchool. */
public class VZySchoolList extends VArrayModel<VZySchool> {

	public VZySchoolList() {
		super(VZySchool.class);
	}
}
