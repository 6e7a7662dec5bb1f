/*
 * Handles the server reply after a book is submitted from the barcode screen. On success it stores
 * the returned VZyApplyBook in the shared book map under its id and posts events. It also
 * schedules a DismissBarcodeTask and swaps the activity's form for its success layout. Failure
 * goes through RequestCallback's own handling. Both paths set modified and clear submitted, so the
 * activity can submit again.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyApplyBook;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

class AddBookBarcodeCallback extends RequestCallback {

	AddBookBarcodeCallback(VZyAddBookBarcodeActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	final VZyAddBookBarcodeActivity activity;

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {

		VZyApplyBook book = resultContext.getModelArg(0, new VZyApplyBook());
		LogUtils.e(resultContext.getReqStr());
		AppContext.getBookMap().put(book.getId(), book);
		Handler handle = new Handler();
        DismissBarcodeTask dismissTask = new DismissBarcodeTask(this);
        // Only an existing book (isNew false) has its old entry removed from the note map by
        // applyBook's id and event 9050 posted; a new book skips straight to 9035.
        if(!(activity.isNew)){
        	AppContext.getNoteMap().remove(activity.applyBook.getId());
        	activity.postEvent("9050",null);
        }
	    
        activity.postEvent("9035", null);
		// postDelayed takes milliseconds, so the dismiss task runs 360000 ms (six minutes) later,
		// on the looper of the thread that built this Handler.
		handle.postDelayed(dismissTask,360000);
		activity.modified = true;
		activity.contentScroll.setVisibility(View.GONE);
		activity.successLayout.setVisibility(View.VISIBLE);
		activity.statusText.setText("完成上传");
		activity.titleNumberText.setBackgroundResource(R.drawable.message_round_red);
		activity.submitted = false;

	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		super.taskFailed(errorCode, errorMsg, resultContext);
		activity.modified = true;
		activity.submitted = false;
	}
}
