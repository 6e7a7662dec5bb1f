package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a year cell outside its button selects the year as the button would. */
class VersionItemClickListener implements AdapterView.OnItemClickListener {

	final VZyAddBookScreenNewActivity activity;

	VersionItemClickListener(VZyAddBookScreenNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> grid, View view, int position, long id) {
		new GridItemClickListener((AddBookScreenAdapter) activity.versionAdapter, position).onClick(view);
	}
}
