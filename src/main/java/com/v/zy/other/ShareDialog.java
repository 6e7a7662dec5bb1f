package com.v.zy.other;

import com.v.zy.mobile.activity.VZyJobSetActivity;

/** Shares from the energy page to WeChat: mode 0 to moments, 1 to a friend. */
public class ShareDialog {

	public ShareDialog(VZyJobSetActivity page, int mode) {
		new ShareLauncher(page.getActivity(), mode);
	}
}
