package com.v.zy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Looks up other apps on the device. */
public class AppDownLoadUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
