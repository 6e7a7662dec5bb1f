package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyCatalog;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The answer pictures were handed in for review: the book's upload is no longer pending. */
class HomeworkRequestCallback extends RequestCallback {

	final VZyAddBookAnswerWorkActivity activity;

	HomeworkRequestCallback(VZyAddBookAnswerWorkActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.onCatalogUploaded(resultContext.getModelArg(0, new VZyCatalog()));
		AppContext.getVolumeMap().remove(activity.book.getId());
		activity.showToast("上传成功，等待审核");
	}
}
