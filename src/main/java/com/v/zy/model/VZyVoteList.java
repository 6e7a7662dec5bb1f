package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyVote. */
public class VZyVoteList extends VArrayModel<VZyVote> {

	public VZyVoteList() {
		super(VZyVote.class);
	}
}
