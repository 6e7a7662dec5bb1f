package com.v.zy.mobile.activity;

import android.widget.BaseAdapter;

/** Draws the downloaded-books screen for the list's delete mode: buttons, no rows ticked. */
class ShowDeleteModeRunnable implements Runnable {

	private final VZyDownloadAnswersActivity activity;

	ShowDeleteModeRunnable(VZyDownloadAnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshDeleteButton();
		((BaseAdapter) activity.bookListView.getAdapter()).notifyDataSetChanged();
	}
}
