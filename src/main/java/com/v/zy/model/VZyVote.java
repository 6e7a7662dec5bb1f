package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A user's vote for a book. */
public class VZyVote extends VObjectModel {

	public long getBookId() {
		return getLong("bookId");
	}
}
