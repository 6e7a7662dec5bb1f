package com.v.zy.mobile.activity;

/** 30 s after a pull down: the replies may be pulled down again. */
class RefreshCooldownRunnable implements Runnable {

	final VZyBookComplainDetailActivity activity;

	RefreshCooldownRunnable(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canRefresh = true;
	}
}
