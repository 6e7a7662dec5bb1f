/*
 * Handles a successful server reply for updating a book from the barcode screen. It stores the
 * returned book in the shared book map and removes the activity's applyBook from the note map. It
 * then posts events 9035 and 9050 and schedules a DismissUpdateTask. Last, it shows the success
 * layout. There is no failure override, and submitted is left untouched.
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

class UpdateBookBarcodeCallback extends RequestCallback {

	UpdateBookBarcodeCallback(VZyAddBookBarcodeActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	final VZyAddBookBarcodeActivity activity;

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {

		VZyApplyBook book = resultContext.getModelArg(0, new VZyApplyBook());
		LogUtils.e(resultContext.getReqStr());
		AppContext.getBookMap().put(book.getId(), book);
		AppContext.getNoteMap().remove(activity.applyBook.getId());
		
		Handler handle = new Handler();
        DismissUpdateTask dismissTask = new DismissUpdateTask(this);
        
        activity.postEvent("9035", null);
        activity.postEvent("9050",null);
	    // The dismiss task fires 360000 ms, i.e. six minutes, later, on the looper of the thread
	    // that created the Handler.
	    handle.postDelayed(dismissTask,360000);
		activity.modified = true;
		activity.contentScroll.setVisibility(View.GONE);
		activity.successLayout.setVisibility(View.VISIBLE);
		activity.statusText.setText("完成上传");
		activity.titleNumberText.setBackgroundResource(R.drawable.message_round_red);
	}
}
