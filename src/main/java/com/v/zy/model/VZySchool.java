package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A school with the number of its users. */
public class VZySchool extends VObjectModel {

	public String getName() {
		return getString("name");
	}

	public int getNum() {
		return getInt("num");
	}
}
