/*
 * Read-only entry of a user's score history: its time, a signed score change and the reason for
 * it.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** One change of a user's score. */
public class VZyScoreRecord extends VObjectModel {

	public String getTime() {
		return getString("time");
	}

	public int getScoreChange() {
		return getInt("scoreChange");
	}

	public String getReason() {
		return getString("reason");
	}
}
