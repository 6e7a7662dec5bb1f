package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A share the user has done on a channel. */
public class VZyShareWork extends VObjectModel {

	public void setChannel(int channel) {
		put("channel", channel);
	}
}
