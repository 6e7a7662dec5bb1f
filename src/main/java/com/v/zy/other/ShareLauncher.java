package com.v.zy.other;

import android.app.Activity;
import android.content.Intent;

/** Hands the WeChat share text to WeChat: scene 0 to moments, 1 to a friend. */
public class ShareLauncher {

	public ShareLauncher(Activity activity, int scene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, ShareManager.getInstance().wxApi);
		intent.setClassName("com.tencent.mm", scene == 0 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI"
				: "com.tencent.mm.ui.tools.ShareImgUI");
		activity.startActivity(intent);
	}
}
