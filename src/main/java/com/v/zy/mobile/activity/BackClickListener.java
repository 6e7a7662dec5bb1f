/*
 * Holds the scanner activity and finishes it on any click of the view it is set on.
 */
package com.v.zy.mobile.activity;

import android.view.View;

/** The scanner's back button closes it. */
class BackClickListener implements View.OnClickListener {

	final CaptureActivity activity;

	BackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
