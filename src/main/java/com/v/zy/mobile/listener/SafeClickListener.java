package com.v.zy.mobile.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that takes one tap and ignores the taps that follow it within a second. */
public abstract class SafeClickListener implements View.OnClickListener {

	private long lastClick;

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (lastClick != 0 && now - lastClick < 1000) {
			return;
		}
		lastClick = now;
		onSafeClick(v);
	}

	protected abstract void onSafeClick(View v);
}
