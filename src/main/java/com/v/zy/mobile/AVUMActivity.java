package com.v.zy.mobile;

import com.umeng.analytics.MobclickAgent;

import org.vwork.mobile.ui.AVActivity;

/**
 * The app's activity base: a framework activity that reports its sessions to the analytics agent.
 */
public class AVUMActivity extends AVActivity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
