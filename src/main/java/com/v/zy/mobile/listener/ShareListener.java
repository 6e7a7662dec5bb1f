package com.v.zy.mobile.listener;

/** A result handed back as a code and its data (the version check: 1 newer version, 2 up to date, 3 no network). */
public interface ShareListener {

	void onAction(int result, Object data);
}
