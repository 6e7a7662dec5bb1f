/*
 * Reads the manifest's meta-data and the package's version name once, when constructed, and serves
 * both through getters. If the package cannot be found, the constructor throws
 * IllegalStateException.
 */
package com.v.zy.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's own settings: app ids and types from the manifest's meta-data, the version name from the
 * package.
 */
public class AppSettings {

	private Bundle metaData;
	private String versionName;

	public AppSettings(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Without meta-data an empty Bundle is used, so the getters return null or 0 instead
			// of failing.
			metaData = info.metaData != null ? info.metaData : new Bundle();
			// The second argument, 0, requests no extra package details; only versionName is read.
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getWeChatAppId() {
		return metaData.getString("WECHAT_APP_ID");
	}

	public String getVersionName() {
		return versionName;
	}

	public int getAppType() {
		return metaData.getInt("APP_TYPE");
	}

	public int getType() {
		return metaData.getInt("USER_TYPE");
	}

	public int getSourceType() {
		return metaData.getInt("SOURCE_TYPE");
	}
}
