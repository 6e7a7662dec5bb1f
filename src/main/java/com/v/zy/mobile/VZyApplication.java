/*
 * Keeps the running application as a static instance and initialises AppContext with it at start.
 */
package com.v.zy.mobile;

import android.app.Application;

public class VZyApplication extends Application {

	private static VZyApplication instance;

	public static VZyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppContext.init(this);
	}
}
