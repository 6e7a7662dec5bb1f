package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books that already have the scanned bar code: the user is told when the book is not missing after all. */
class BarcodeQueryCallback extends RequestCallback {

	final VZyAddBookBarcodeActivity activity;
	final String barcode;

	BarcodeQueryCallback(VZyAddBookBarcodeActivity activity, UiTask task, String barcode) {
		super(task);
		this.activity = activity;
		this.barcode = barcode;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyBookList books = resultContext.getModelArg(0, new VZyBookList());
		if (books.getCount() > 0) {
			activity.showToast("已有此书：" + books.get(0).getName());
		}
	}
}
