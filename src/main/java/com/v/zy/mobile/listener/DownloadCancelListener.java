package com.v.zy.mobile.listener;

/** Told when the user cancels a download in VZyDownloadAnswerDialog. */
public interface DownloadCancelListener {

	void onDownloadCancel();
}
