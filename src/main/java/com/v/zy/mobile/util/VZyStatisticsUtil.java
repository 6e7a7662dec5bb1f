package com.v.zy.mobile.util;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.AppContext;

/** Reports app events to the analytics agent. */
public class VZyStatisticsUtil {

	/** The app came to the front. */
	public static void reportResume() {
		MobclickAgent.onEvent(AppContext.getApplication(), "app_resume");
	}
}
