package com.v.zy.mobile.util;

import com.v.zy.R;
import com.v.zy.mobile.VZyApplication;

/** Finds the words that users may not post (the app's list, R.array.sensitive_words) in a text. */
public class SensitivewordFilter {

	private static SensitivewordFilter instance;

	private final String[] words;

	private SensitivewordFilter() {
		words = VZyApplication.getInstance().getResources().getStringArray(R.array.sensitive_words);
	}

	public static synchronized SensitivewordFilter getInstance() {
		if (instance == null) {
			instance = new SensitivewordFilter();
		}
		return instance;
	}

	/** matchType 1: one occurrence of a word, however short, is enough (the only kind the callers ask for). */
	public boolean containsSensitiveWord(String text, int matchType) {
		for (String word : words) {
			if (text.contains(word)) {
				return true;
			}
		}
		return false;
	}
}
