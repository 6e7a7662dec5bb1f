/*
 * Binds the two share buttons in initViews to their own click listeners, each created with this
 * page.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.R;

import org.vwork.mobile.ui.AVVirtualActivity;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** Page 2 of the main screen: earning energy by sharing the app to WeChat. */
@VLayoutTag(R.layout.job_set)
public class VZyJobSetActivity extends AVVirtualActivity {
	@VViewTag(R.id.btn_share_wechat_zone)
	private View momentsButton;
	@VViewTag(R.id.btn_share_wechat)
	private View wechatButton;
	/**
	 * Package-visible, so classes in this package, such as the listeners given this page, can
	 * reach it.
	 */
	boolean shareFlag;

	@Override
	protected void initViews() {
		super.initViews();
		momentsButton.setOnClickListener(new MomentsShareClickListener(this));
		wechatButton.setOnClickListener(new WechatShareClickListener(this));
	}
}
