/*
 * Posted as a Runnable; it tells the adapter of uploadGrid that its data changed, so the grid
 * redraws its cells.
 */
package com.v.zy.mobile.activity;

import android.widget.BaseAdapter;

/** Redraws the answer picture grid. */
class RefreshRunnable implements Runnable {

	final VZyAddBookAnswerWorkActivity activity;

	RefreshRunnable(VZyAddBookAnswerWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((BaseAdapter) activity.uploadGrid.getAdapter()).notifyDataSetChanged();
	}
}
