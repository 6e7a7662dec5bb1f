package com.v.zy.mobile.util;

import android.widget.TextView;

/** Gives each subject a text colour of its own. */
public class VZySubjectColorUtil {

	private static final int[] COLORS = { 0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA };

	public static void setSubjectColor(long subjectId, TextView view) {
		view.setTextColor(COLORS[(int) (subjectId % COLORS.length)]);
	}
}
