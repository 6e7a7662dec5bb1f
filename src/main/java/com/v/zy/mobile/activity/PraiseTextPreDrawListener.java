package com.v.zy.mobile.activity;

import android.view.ViewTreeObserver;

/** Before the header is first drawn: the names of who praised the complaint, folded. */
class PraiseTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final VZyBookComplainDetailActivity activity;

	PraiseTextPreDrawListener(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.praiseText.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.updatePraiseText();
		return true;
	}
}
