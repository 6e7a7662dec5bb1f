package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A user following a book. */
public class VZyConcern extends VObjectModel {

	public void setUid(long uid) {
		put("uid", uid);
	}

	public void setBookId(long bookId) {
		put("bookId", bookId);
	}
}
