/*
 * Write-only reply to a book complaint. The setters put the replying user's id, name and head
 * portrait, the message, and the id of the complaint being answered.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A reply to a book complaint. */
public class VZyBookComplaintsReply extends VObjectModel {

	public void setUserId(long userId) {
		put("userId", userId);
	}

	public void setMessage(String message) {
		put("message", message);
	}

	/**
	 * Links the reply to its complaint by that complaint's id.
	 */
	public void setBookComplaintsId(long bookComplaintsId) {
		put("bookComplaintsId", bookComplaintsId);
	}

	public void setUserName(String userName) {
		put("userName", userName);
	}

	public void setHeadPortrait(String headPortrait) {
		put("headPortrait", headPortrait);
	}
}
