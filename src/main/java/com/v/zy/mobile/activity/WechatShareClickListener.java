/*
 * Click handler on VZyJobSetActivity for the WeChat share. It toasts and stops if ShareManager has
 * no wxApi. Otherwise it clears shareFlag and logs the wechat_share_ad event. It then sets share
 * type 6 and scene 0 and opens a ShareDialog in mode 1.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.listener.SafeClickListener;
import com.v.zy.other.ShareDialog;
import com.v.zy.other.ShareManager;

class WechatShareClickListener extends SafeClickListener {

	final VZyJobSetActivity activity;

	WechatShareClickListener(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		if (ShareManager.getInstance().wxApi == null) {
			activity.showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			return;
		}
		activity.shareFlag = false;
		MobclickAgent.onEvent(activity.getContext(),"wechat_share_ad");
		ShareManager.shareType = 6;
		// Scene 0 differs from the 2 that MomentsShareClickListener writes into the same static
		// field, so the last click decides the value.
		ShareManager.shareScene = 0;
		new ShareDialog(activity, 1);
	}
}
