package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyCity. */
public class VZyCityList extends VArrayModel<VZyCity> {

	public VZyCityList() {
		super(VZyCity.class);
	}
}
