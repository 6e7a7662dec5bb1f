package com.v.zy.mobile.activity;

/** Ends a refused pull down: the list springs back (the pause of RefreshCooldownRunnable stays). */
class RefreshCompleteRunnable implements Runnable {

	final VZyBookComplainDetailActivity activity;

	RefreshCompleteRunnable(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
