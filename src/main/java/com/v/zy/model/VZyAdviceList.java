package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyAdvice. */
public class VZyAdviceList extends VArrayModel<VZyAdvice> {

	public VZyAdviceList() {
		super(VZyAdvice.class);
	}
}
