/*
 * Typed list of book versions: the constructor passes VZyBookVersion.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBookVersion. */
public class VZyBookVersionList extends VArrayModel<VZyBookVersion> {

	public VZyBookVersionList() {
		super(VZyBookVersion.class);
	}
}
