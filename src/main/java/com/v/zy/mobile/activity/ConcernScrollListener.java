package com.v.zy.mobile.activity;

import android.widget.AbsListView;

/** Scrolling the followed textbooks: the rows load their covers as they are bound, so nothing more is needed. */
class ConcernScrollListener implements AbsListView.OnScrollListener {

	ConcernScrollListener(VZyConcernListActivity page) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
