/*
 * Click handler on VZyJobSetActivity for the moments share. Without a ShareManager wxApi it only
 * shows a toast and returns. Otherwise it clears shareFlag and logs the moments_share_ad analytics
 * event. It then sets scene 2 and opens a ShareDialog in mode 0.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.listener.SafeClickListener;
import com.v.zy.other.ShareDialog;
import com.v.zy.other.ShareManager;

class MomentsShareClickListener extends SafeClickListener {
	MomentsShareClickListener(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	final VZyJobSetActivity activity;

	@Override
	protected void onSafeClick(View v) {
		if (ShareManager.getInstance().wxApi == null) {
			activity.showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			return;
		}
		activity.shareFlag = false;
		MobclickAgent.onEvent(activity.getContext(),"moments_share_ad");
		// These are static fields that WechatShareClickListener also writes (same type, scene 0),
		// so whichever button was clicked last decides them.
		ShareManager.shareType = 6;
		ShareManager.shareScene = 2;
		new ShareDialog(activity, 0);
	}
}
