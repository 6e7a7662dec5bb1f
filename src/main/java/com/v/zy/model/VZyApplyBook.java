/*
 * Holds a book application as keyed VObjectModel values. The setters fill a request with the
 * applying user, bar code, CIP text, cover photo, price type, version and series id. The getters
 * read back the id, apply time, series id and the two pictures.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book a user applies to add (cover, CIP page, bar code). */
public class VZyApplyBook extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public String getApplyTime() {
		return getString("applyTime");
	}

	/**
	 * Checks that sortId is present before getSortId is read.
	 */
	public boolean hasSortId() {
		return has("sortId");
	}

	public int getSortId() {
		return getInt("sortId");
	}

	public void setSortId(int sortId) {
		put("sortId", sortId);
	}

	public void setApplyUserId(long applyUserId) {
		put("applyUserId", applyUserId);
	}

	public void setBarCode(String barCode) {
		put("barCode", barCode);
	}

	public void setCip(String cip) {
		put("cip", cip);
	}

	public void setCoverPhoto(String coverPhoto) {
		put("coverPhoto", coverPhoto);
	}

	public void setPriceType(int priceType) {
		put("priceType", priceType);
	}

	public void setVersion(String version) {
		put("version", version);
	}

	public String getCoverPhoto() {
		return getString("coverPhoto");
	}

	public String getCip() {
		return getString("cip");
	}
}
