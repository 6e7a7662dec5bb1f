package com.v.zy.mobile.activity;

import android.view.View;

/** A tap on a page number of the strip turns the user-answer viewer to that page. */
class UserPageClickListener implements View.OnClickListener {

	private final UserAnswerPageAdapter adapter;
	private final int position;

	UserPageClickListener(UserAnswerPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.pager.setCurrentItem(position);
	}
}
