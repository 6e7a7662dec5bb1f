/*
 * Finishes the held CaptureActivity when the dialog it is set on is cancelled, so the scanner
 * screen closes with it.
 */
package com.v.zy.mobile.activity;

import android.content.DialogInterface;

/** Dismissing the camera error closes the scanner. */
class CancelClickListener implements DialogInterface.OnCancelListener {

	final CaptureActivity activity;

	CancelClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
