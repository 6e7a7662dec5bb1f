package com.v.zy.mobile.activity;

/** Turns the viewer to the page the user reached last time (savedPage, counted from 1). */
class StandardAnswerRunnable implements Runnable {

	private final VZyShowStandardAnswerActivity activity;

	StandardAnswerRunnable(VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.savedPage > 1 && activity.savedPage <= activity.totalCount) {
			activity.pager.setCurrentItem(activity.savedPage - 1);
		}
	}
}
