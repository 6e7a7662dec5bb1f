package com.v.zy.mobile.activity;

import android.view.View;

/** A tap on the names of who praised the complaint unfolds them, or folds them again. */
class PraiseTextClickListener implements View.OnClickListener {

	final VZyBookComplainDetailActivity activity;

	PraiseTextClickListener(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.praiseExpanded = !activity.praiseExpanded;
		activity.updatePraiseText();
	}
}
