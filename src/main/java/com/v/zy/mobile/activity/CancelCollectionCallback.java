package com.v.zy.mobile.activity;

import org.vwork.mobile.ui.UiTask;

/** The user no longer keeps the advice: the button shows it and the list hears of it. */
class CancelCollectionCallback extends CollectionCallback {

	CancelCollectionCallback(VZyAdviceInfoActivity activity, UiTask task) {
		super(activity, task, false);
	}
}
