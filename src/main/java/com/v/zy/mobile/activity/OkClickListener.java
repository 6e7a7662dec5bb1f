/*
 * Finishes the held CaptureActivity on any dialog button, since which is not checked.
 */
package com.v.zy.mobile.activity;

import android.content.DialogInterface;

/** The camera error's OK closes the scanner. */
class OkClickListener implements DialogInterface.OnClickListener {

	final CaptureActivity activity;

	OkClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
