/*
 * Read-only province giving its id and name from VObjectModel keys.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A province. */
public class VZyProvince extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public String getName() {
		return getString("name");
	}
}
