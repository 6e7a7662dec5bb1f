package com.v.zy.mobile.listener;

/** The share target picked: 0 Qzone, 1 QQ friend, 2 WeChat moments, 3 WeChat friend. */
public interface ErrorCorrectionListener {

	void onShareItemSelected(int target);
}
