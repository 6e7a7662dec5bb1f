/*
 * On a successful request, passes the catalog in the first result argument to the answer-work
 * screen's onCatalogUpdated. The UI task goes to the base class.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyCatalog;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The catalog after a picture was deleted from it. */
class WaitRequestCallback extends RequestCallback {

	final VZyAddBookAnswerWorkActivity activity;

	WaitRequestCallback(VZyAddBookAnswerWorkActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.onCatalogUpdated(resultContext.getModelArg(0, new VZyCatalog()));
	}
}
