package com.v.zy.mobile.activity;

import android.view.View;

/** A tap on a year cell selects that year. */
class GridItemClickListener implements View.OnClickListener {

	final AddBookScreenAdapter adapter;
	final int position;

	GridItemClickListener(AddBookScreenAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.selectedYear = position;
		adapter.notifyDataSetChanged();
	}
}
