package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A praise of a book complaint. */
public class VZyBookComplaintsPraise extends VObjectModel {

	public void setUserName(String userName) {
		put("userName", userName);
	}
}
