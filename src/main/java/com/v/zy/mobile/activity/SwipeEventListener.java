package com.v.zy.mobile.activity;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;

/** The downloaded-books list entered or left its delete mode: the screen redraws for it once the tap is done. */
class SwipeEventListener extends BaseSwipeListViewListener {

	private final VZyDownloadAnswersActivity activity;

	SwipeEventListener(VZyDownloadAnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoiceStarted() {
		activity.deleteButton.post(new ShowDeleteModeRunnable(activity));
	}

	@Override
	public void onChoiceEnded() {
		activity.deleteButton.post(new ShowDeleteModeRunnable(activity));
	}
}
