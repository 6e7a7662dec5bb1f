package com.v.zy.mobile.activity;

/** All the names of who praised the complaint, with the way to fold them. */
class ExpandedPraiseRunnable extends CollapsedPraiseRunnable {

	ExpandedPraiseRunnable(VZyBookComplainDetailActivity activity, String praiseString) {
		super(activity, praiseString);
	}

	@Override
	public void run() {
		show(Integer.MAX_VALUE, activity.expandedPraiseSuffix);
	}
}
