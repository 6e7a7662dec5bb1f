/*
 * A book series with a read-only id and a name that can be set and read.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book series. */
public class VZySort extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setName(String name) {
		put("name", name);
	}

	public String getName() {
		return getString("name");
	}
}
