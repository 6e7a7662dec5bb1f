package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyVolumes. */
public class VZyVolumesList extends VArrayModel<VZyVolumes> {

	public VZyVolumesList() {
		super(VZyVolumes.class);
	}
}
