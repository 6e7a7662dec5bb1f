package com.v.zy.mobile.listener;

/** Told of a code that a scan read, with the code's format. */
public interface CodeScanListener {

	void onCodeScanned(String code, int format);
}
