package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A praise of a book complaint. */
public class VZyBookComplaintsPraise extends VObjectModel {
	public String getUserName() {
		return getString("userName");
	}

	public void setUserName(String userName) {
		put("userName", userName);
	}
}
