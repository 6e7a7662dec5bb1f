package com.v.zy.mobile.activity;

import android.view.View;

/** A tap on a page number of the strip turns the viewer to that page. */
class StandardPageClickListener implements View.OnClickListener {

	private final StandardAnswerPageAdapter adapter;
	private final int position;

	StandardPageClickListener(StandardAnswerPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.pager.setCurrentItem(position);
	}
}
