// Replaces the maker's framework (org.vwork, served by no registry): a screen that requests run for.
package org.vwork.mobile.ui;

import android.content.Context;

/** The screen a request runs for: its context, its toasts and its count of running requests. */
public interface UiTask {

	Context getContext();

	void showToast(String text);

	/** True while a request of this task has not answered. */
	boolean isLoading();

	void requestStarted();

	void requestFinished();
}
