// Replaces the xUtils logger (served by no registry): the one call the app makes.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void e(String message) {
		Log.e("VZy", message);
	}
}
