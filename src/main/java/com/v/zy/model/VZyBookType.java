/*
 * A book type with an id and a name; the id can only be set, and the name can be set and read.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book type (category). */
public class VZyBookType extends VObjectModel {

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
