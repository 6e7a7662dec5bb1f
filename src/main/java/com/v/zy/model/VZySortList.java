package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZySort. */
public class VZySortList extends VArrayModel<VZySort> {

	public VZySortList() {
		super(VZySort.class);
	}
}
