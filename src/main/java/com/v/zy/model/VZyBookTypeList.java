package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBookType. */
public class VZyBookTypeList extends VArrayModel<VZyBookType> {

	public VZyBookTypeList() {
		super(VZyBookType.class);
	}
}
