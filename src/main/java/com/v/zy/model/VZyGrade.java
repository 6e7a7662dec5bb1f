/*
 * A school grade with an id and a name, each settable and readable through VObjectModel keys.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A school grade. */
public class VZyGrade extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String name) {
		put("name", name);
	}
}
