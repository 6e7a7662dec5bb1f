package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyGrade. */
public class VZyGradeList extends VArrayModel<VZyGrade> {

	public VZyGradeList() {
		super(VZyGrade.class);
	}
}
