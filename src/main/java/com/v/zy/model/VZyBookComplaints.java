/*
 * Holds a complaint about a book as keyed VObjectModel values: its author, time, message, head
 * portrait, whether the user has praised or reported it, and the count of its replies. Praises are
 * kept both as a nested VZyBookComplaintsPraiseList and as a single praiseString. Every optional
 * key has a has method, so a caller can check it before reading. Setters let the app build a new
 * complaint and update the praise and reply fields locally.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A complaint about a book, with its praises and reply count. */
public class VZyBookComplaints extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setUserId(long userId) {
		put("userId", userId);
	}

	public void setBookId(long bookId) {
		put("bookId", bookId);
	}

	public boolean hasUserName() {
		return has("userName");
	}

	public String getUserName() {
		return getString("userName");
	}

	public void setUserName(String userName) {
		put("userName", userName);
	}

	public boolean hasTime() {
		return has("time");
	}

	public String getTime() {
		return getString("time");
	}

	public boolean hasMessage() {
		return has("message");
	}

	public String getMessage() {
		return getString("message");
	}

	public void setMessage(String message) {
		put("message", message);
	}

	public boolean hasHeadPortrait() {
		return has("headPortrait");
	}

	public String getHeadPortrait() {
		return getString("headPortrait");
	}

	public void setHeadPortrait(String headPortrait) {
		put("headPortrait", headPortrait);
	}

	/**
	 * Passes a new VZyBookComplaintsPraiseList to getList on each call.
	 */
	public VZyBookComplaintsPraiseList getPraiseList() {
		return getList("praiseList", new VZyBookComplaintsPraiseList());
	}

	/**
	 * Replaces the whole nested praise list under praiseList; praiseString is a separate key and
	 * is not changed with it.
	 */
	public void setPraiseList(VZyBookComplaintsPraiseList praiseList) {
		put("praiseList", praiseList);
	}

	public String getPraiseString() {
		return getString("praiseString");
	}

	public void setPraiseString(String praiseString) {
		put("praiseString", praiseString);
	}

	/**
	 * Check isPraise with this before getIsPraise.
	 */
	public boolean hasIsPraise() {
		return has("isPraise");
	}

	public boolean getIsPraise() {
		return getBoolean("isPraise");
	}

	public void setIsPraise(boolean isPraise) {
		put("isPraise", isPraise);
	}

	/**
	 * The report flag is a boolean under its own key, apart from isPraise.
	 */
	public boolean hasReport() {
		return has("report");
	}

	public boolean getReport() {
		return getBoolean("report");
	}

	public void setReport(boolean report) {
		put("report", report);
	}

	public boolean hasReplyCount() {
		return has("replyCount");
	}

	/**
	 * The reply count is a long, unlike the int counts of other models.
	 */
	public long getReplyCount() {
		return getLong("replyCount");
	}

	public void setReplyCount(long replyCount) {
		put("replyCount", replyCount);
	}
}
