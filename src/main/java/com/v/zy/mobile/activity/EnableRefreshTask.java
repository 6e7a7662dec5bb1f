package com.v.zy.mobile.activity;

/** Ends a refused pull down: the list springs back (the pause of RefreshDelayTask stays). */
class EnableRefreshTask implements Runnable {

	final VZyAdviceInfoActivity activity;

	EnableRefreshTask(VZyAdviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
