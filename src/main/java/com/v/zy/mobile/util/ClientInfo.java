/*
 * Reads and writes boolean flags in the private preferences file client_info, looked up from the
 * application on each call; a flag never set reads as false.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.v.zy.mobile.AppContext;

/** Flags of this installation, kept in SharedPreferences. */
public class ClientInfo {

	private static final ClientInfo instance = new ClientInfo();

	public static ClientInfo getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return AppContext.getApplication().getSharedPreferences("client_info", Context.MODE_PRIVATE);
	}

	public boolean isTimedTipShown() {
		return prefs().getBoolean("timedTipShown", false);
	}

	public boolean isDownloadTipShown() {
		return prefs().getBoolean("downloadTipShown", false);
	}

	public void setDownloadTipShown(boolean shown) {
		// apply writes to disk in the background, but the new value is readable at once.
		prefs().edit().putBoolean("downloadTipShown", shown).apply();
	}
}
