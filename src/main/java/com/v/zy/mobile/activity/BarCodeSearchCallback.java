package com.v.zy.mobile.activity;

import android.widget.BaseAdapter;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books with the bar code, and their count, on the bar-code screen. */
class BarCodeSearchCallback extends RequestCallback {

	final VZySearchBarCodeActivity activity;

	/** barcode: the code searched for. */
	BarCodeSearchCallback(VZySearchBarCodeActivity activity, UiTask task, String barcode) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.books = resultContext.getModelArg(0, new VZyBookList());
		((BaseAdapter) activity.resultList.getAdapter()).notifyDataSetChanged();
		activity.refreshView();
	}
}
