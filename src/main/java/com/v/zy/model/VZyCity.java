/*
 * Read-only city with id, name and type, each read from the VObjectModel key of the same name.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A city. */
public class VZyCity extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public String getName() {
		return getString("name");
	}

	public int getType() {
		return getInt("type");
	}
}
