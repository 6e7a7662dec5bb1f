package com.v.zy.mobile.activity;

import java.util.TimerTask;

/** Hands the viewer's slide to the page reached last time to the main thread. */
class SlideTimerTask extends TimerTask {

	private final VZyShowStandardAnswerActivity activity;

	SlideTimerTask(VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.slideToSavedPage);
	}
}
