package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZySubject. */
public class VZySubjectList extends VArrayModel<VZySubject> {

	public VZySubjectList() {
		super(VZySubject.class);
	}
}
