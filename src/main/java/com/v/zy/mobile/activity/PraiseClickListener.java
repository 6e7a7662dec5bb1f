package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.mobile.listener.SafeClickListener;

/** A tap on a button of the advice's header goes to the screen's onClick, one tap a second. */
class PraiseClickListener extends SafeClickListener {

	final VZyAdviceInfoActivity activity;

	PraiseClickListener(VZyAdviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		activity.onClick(v);
	}
}
