package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The user keeps the advice now: the button shows it and the list hears of it. */
class CollectionCallback extends RequestCallback {

	final VZyAdviceInfoActivity activity;
	private final boolean collected;

	CollectionCallback(VZyAdviceInfoActivity activity, UiTask task) {
		this(activity, task, true);
	}

	CollectionCallback(VZyAdviceInfoActivity activity, UiTask task, boolean collected) {
		super(task);
		this.activity = activity;
		this.collected = collected;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.collected = collected;
		activity.refreshCollectionButton();
		activity.notifyCollectionChanged();
	}
}
