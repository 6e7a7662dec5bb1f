// Replaces the maker's QQ share helper (org.vwork, served by no registry): a stand-in, as there is no QQ here.
package org.vwork.a.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.vwork.common.callback.ActivityCallback;

/** QQ is not installed here and no browser can open its web share, so every share ends in the callback's onError. */
public class a {

	public a(String appId, Context context) {
	}

	public void shareToQzone(Activity activity, Bundle params, ActivityCallback callback) {
		callback.onError("未安装QQ，打开浏览器失败");
	}

	public void shareToQQ(Activity activity, Bundle params, ActivityCallback callback) {
		callback.onError("未安装QQ，打开浏览器失败");
	}
}
