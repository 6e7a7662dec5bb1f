package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book version (publisher); its id is text. */
public class VZyBookVersion extends VObjectModel {

	public String getId() {
		return getString("id");
	}

	public String getName() {
		return getString("name");
	}

	public void setId(String id) {
		put("id", id);
	}

	public void setName(String name) {
		put("name", name);
	}
}
