/*
 * Typed list of share records: the constructor passes VZyShareWork.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyShareWork. */
public class VZyShareWorkList extends VArrayModel<VZyShareWork> {

	public VZyShareWorkList() {
		super(VZyShareWork.class);
	}
}
