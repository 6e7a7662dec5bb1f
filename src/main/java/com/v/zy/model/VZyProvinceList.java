package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyProvince. */
public class VZyProvinceList extends VArrayModel<VZyProvince> {

	public VZyProvinceList() {
		super(VZyProvince.class);
	}
}
