package com.v.zy.other;

import android.app.Activity;

/** Shares a question (with its answer of the index) to WeChat: scene 0 to moments, 1 to a friend. */
public class ShareTask extends ShareLauncher {

	public ShareTask(Activity activity, long questionId, int answerIndex, int scene) {
		super(activity, scene, ShareManager.getInstance().wxApi + ShareManager.questionLink(questionId, answerIndex));
	}
}
