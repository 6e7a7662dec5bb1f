package com.v.zy.mobile.activity;

/** The same close, after an edited book was sent. */
class DismissUpdateTask extends DismissBarcodeTask {

	DismissUpdateTask(UpdateBookBarcodeCallback callback) {
		super(callback.activity);
	}
}
