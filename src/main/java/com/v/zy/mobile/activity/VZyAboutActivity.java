/*
 * Shows the about screen: the parent sets up the layout and title bar, then the title is set and
 * taps on the service row go to a ServiceClickListener bound to this activity.
 */
package com.v.zy.mobile.activity;

import android.widget.RelativeLayout;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;

// 关于我们
@VLayoutTag(value = R.layout.about_us, initParent = true)
public class VZyAboutActivity extends VZyTitle2Activity {

	private RelativeLayout serviceButton;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("关于我们");

		serviceButton = (RelativeLayout) findViewById(R.id.btn_service);
		serviceButton.setOnClickListener(new ServiceClickListener(this));
	}
}
