/*
 * Holds an advice as keyed values of a VObjectModel: its id, text, time, the user's name and head
 * portrait, the reply with its time, and a count. Setters fill the id, text and uid of an outgoing
 * advice. has methods let callers check whether a key is present before reading it.
 */
package com.v.zy.model;

import java.io.Serializable;

import org.vwork.model.VObjectModel;

/** An advice (feedback) with its reply; a Serializable for the bundle it is sent in. */
public class VZyAdvice extends VObjectModel implements Serializable {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public boolean hasUserName() {
		return has("userName");
	}

	public String getUserName() {
		return getString("userName");
	}

	public String getTime() {
		return getString("time");
	}

	public String getAdvice() {
		return getString("advice");
	}

	public void setAdvice(String advice) {
		put("advice", advice);
	}

	public String getReply() {
		return getString("reply");
	}

	public String getReplyTime() {
		return getString("replyTime");
	}

	public boolean hasCountNumber() {
		return has("countNumber");
	}

	public int getCountNumber() {
		return getInt("countNumber");
	}

	public boolean hasHeadPortrait() {
		return has("headPortrait");
	}

	public String getHeadPortrait() {
		return getString("headPortrait");
	}

	/**
	 * Stored under the key "uid", unlike "userName" and "headPortrait", which the getters read.
	 */
	public void setUid(long uid) {
		put("uid", uid);
	}
}
