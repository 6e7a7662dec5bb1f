package com.v.zy.other;

import android.app.Activity;

/** Shares a chapter's answer to WeChat (scene 0 moments, 1 a friend), titled and linked as for QQ. */
public class WeChatShareTask extends ShareLauncher {

	public WeChatShareTask(Activity activity, long bookId, long chapterId, int scene, String title, boolean userAnswer) {
		super(activity, scene, title + " " + ShareManager.getInstance().wxApi + "&bookId=" + bookId + "&chapterId="
				+ chapterId + (userAnswer ? "&user=1" : ""));
	}
}
