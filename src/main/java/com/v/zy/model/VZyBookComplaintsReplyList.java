/*
 * Typed list of complaint replies: the constructor passes VZyBookComplaintsReply.class to
 * VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBookComplaintsReply. */
public class VZyBookComplaintsReplyList extends VArrayModel<VZyBookComplaintsReply> {

	public VZyBookComplaintsReplyList() {
		super(VZyBookComplaintsReply.class);
	}
}
