package com.v.zy.mobile.listener;

/**
 * A result handed back as a code and its data (the version check: 1 newer version, 2 up to date, 3 no network;
 * VZyUpdateDialog on cancel: 3 a forced update cancelled, 4 an optional one cancelled).
 */
public interface ShareListener {

	void onAction(int result, Object data);
}
