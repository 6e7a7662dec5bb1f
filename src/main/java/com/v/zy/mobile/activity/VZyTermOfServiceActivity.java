/*
 * Shows the terms-of-service layout under a title bar and only sets the title.
 */
package com.v.zy.mobile.activity;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;

/** The terms of service. */
@VLayoutTag(value = R.layout.term_of_service, initParent = true)
public class VZyTermOfServiceActivity extends VZyTitle2Activity {

	@Override
	protected void initView() {
		super.initView();
		setTitleText("服务条款");
	}
}
