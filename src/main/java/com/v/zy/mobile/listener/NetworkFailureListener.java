package com.v.zy.mobile.listener;

/** The two buttons of VZyNetworkFailureDialog: the choice (also back) and the commit. */
public interface NetworkFailureListener {

	void onChoice();

	void onCommit();
}
