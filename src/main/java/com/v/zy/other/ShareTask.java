package com.v.zy.other;

import android.app.Activity;

/** Shares a question (with its answer of the index) to WeChat: scene 0 to moments, 1 to a friend. */
public class ShareTask {

	public ShareTask(Activity activity, long questionId, int answerIndex, int scene) {
		ShareLauncher.send(activity, ShareManager.getInstance().wxApi + " "
				+ ShareManager.questionLink(questionId, answerIndex), scene);
	}
}
