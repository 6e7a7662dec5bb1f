package com.v.zy.mobile.nouse;

import org.vwork.mobile.ui.UiTask;

/** The upload of one question's answer photos (count of them, at most two). */
class AnswerUploadCallback extends PhotoUploadCallback {

	AnswerUploadCallback(VZyUploadAnswerActivity activity, UiTask task, int count) {
		super(activity, task, activity.photoItems, activity.addButtonItem, activity.gridView, 2);
	}
}
