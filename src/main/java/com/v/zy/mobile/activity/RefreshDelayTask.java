package com.v.zy.mobile.activity;

/** 30 s after a pull down: the replies may be pulled down again. */
class RefreshDelayTask implements Runnable {

	final VZyAdviceInfoActivity activity;

	RefreshDelayTask(VZyAdviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canRefresh = true;
	}
}
