package com.v.zy.other;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.v.zy.mobile.AppContext;

/** Hands the WeChat share text to WeChat: scene 0 to moments, 1 to a friend; without WeChat it says so. */
public class ShareLauncher {

	public ShareLauncher(Activity activity, int scene) {
		this(activity, scene, ShareManager.getInstance().wxApi);
	}

	/** Hands this text to WeChat. */
	public ShareLauncher(Activity activity, int scene, String text) {
		if (!WXAPIFactory.createWXAPI(activity, AppContext.appSettings.getWeChatAppId(), true).isWXAppInstalled()) {
			Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setClassName("com.tencent.mm", scene == 0 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI"
				: "com.tencent.mm.ui.tools.ShareImgUI");
		activity.startActivity(intent);
	}
}
