/*
 * Volume model whose setters and getters share the "id" and "name" keys of its VObjectModel, so a
 * value that is put can be read back.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A volume (term) of the books. */
public class VZyVolumes extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public void setName(String name) {
		put("name", name);
	}

	public String getName() {
		return getString("name");
	}
}
