package com.v.zy.mobile.activity;

/** Turns the viewer to the page the user reached last time (hasSlideTimer, counted from 1). */
class StandardAnswerRunnable implements Runnable {

	private final VZyShowStandardAnswerActivity activity;

	StandardAnswerRunnable(VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasSlideTimer > 1 && activity.hasSlideTimer <= activity.totalCount) {
			activity.pager.setCurrentItem(activity.hasSlideTimer - 1);
		}
	}
}
