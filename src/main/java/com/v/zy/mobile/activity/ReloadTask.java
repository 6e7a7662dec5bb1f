package com.v.zy.mobile.activity;

/** Reloads the viewer's answer on the main thread. */
class ReloadTask extends Thread {

	private final VZyShowStandardAnswerActivity activity;

	ReloadTask(VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadAnswer();
			}
		});
	}
}
