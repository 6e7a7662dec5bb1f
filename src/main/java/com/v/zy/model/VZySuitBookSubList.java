/*
 * Typed list of series books: the constructor passes VZySuitBookSub.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZySuitBookSub. */
public class VZySuitBookSubList extends VArrayModel<VZySuitBookSub> {

	public VZySuitBookSubList() {
		super(VZySuitBookSub.class);
	}
}
