package com.v.zy.mobile.activity;

import android.view.View;

/** Opens the terms of service from the about screen. */
class ServiceClickListener implements View.OnClickListener {

	private final VZyAboutActivity activity;

	ServiceClickListener(VZyAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(VZyTermOfServiceActivity.class);
	}
}
