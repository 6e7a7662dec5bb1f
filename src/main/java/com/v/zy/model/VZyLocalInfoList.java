package com.v.zy.model;

import org.vwork.model.VArrayModel;
import org.vwork.model.VObjectModel;

/** The districts of a city, handed on as they come. */
public class VZyLocalInfoList extends VArrayModel<VObjectModel> {

	public VZyLocalInfoList() {
		super(VObjectModel.class);
	}
}
