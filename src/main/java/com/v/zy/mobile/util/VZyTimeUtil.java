package com.v.zy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times as text. */
public class VZyTimeUtil {

	/** The time the given number of minutes from now, "yyyy-MM-dd HH:mm:ss". */
	public static String getTime(int minutes) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
	}
}
