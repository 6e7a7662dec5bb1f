/*
 * On a successful request, stores the series' existing books in the add-book screen's suitBooks
 * field. The UI task is passed to the base class.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZySuitBookSubList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The books the series already has, by year, publisher, grade and subject. */
class VersionLoadCallback extends RequestCallback {

	final VZyAddBookScreenNewActivity activity;

	VersionLoadCallback(VZyAddBookScreenNewActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		// The first result argument, read as a VZySuitBookSubList, replaces the activity's field.
		activity.suitBooks = resultContext.getModelArg(0, new VZySuitBookSubList());
	}
}
