package com.v.zy.mobile.activity;

/** Closes the add-book screens some time after the book was sent, if the user has not closed them. */
class DismissBarcodeTask implements Runnable {

	final VZyAddBookBarcodeActivity activity;

	DismissBarcodeTask(AddBookBarcodeCallback callback) {
		this(callback.activity);
	}

	DismissBarcodeTask(VZyAddBookBarcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.postEvent("9045", null);
			activity.finish();
		}
	}
}
