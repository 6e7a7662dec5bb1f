package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A question of a chapter; its pictures are "|"-separated. */
public class VZyQuestion extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public void setChapterId(long chapterId) {
		put("chapterId", chapterId);
	}

	public int getNumber() {
		return getInt("number");
	}

	public void setNumber(int number) {
		put("number", number);
	}

	public boolean hasQuestion() {
		return has("question");
	}

	public String getQuestion() {
		return getString("question");
	}

	public boolean hasAnswer() {
		return has("answer");
	}

	/** The pictures of its reviewed answer, "|"-separated. */
	public String getAnswer() {
		return getString("answer");
	}

	/** Who gave the answer. */
	public String getNickname() {
		return getString("nickname");
	}
}
