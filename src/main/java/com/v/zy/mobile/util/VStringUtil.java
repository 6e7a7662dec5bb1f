package com.v.zy.mobile.util;

/** Text helpers. */
public class VStringUtil {

	/** The text as a search condition: full-width letters, digits and signs as half-width, trimmed; null as "". */
	public static String normalize(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder normal = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (c == '\u3000') {
				c = ' ';
			} else if (c >= '\uFF01' && c <= '\uFF5E') {
				c = (char) (c - 0xFEE0);
			}
			normal.append(c);
		}
		return normal.toString().trim();
	}
}
