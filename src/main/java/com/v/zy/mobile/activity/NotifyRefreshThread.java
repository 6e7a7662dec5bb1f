package com.v.zy.mobile.activity;

import android.widget.BaseAdapter;

/** Shows the followed textbooks again after they changed: the list and its visibility, on the page's thread. */
class NotifyRefreshThread extends Thread {

	private final VZyConcernListActivity page;

	NotifyRefreshThread(VZyConcernListActivity page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.handler.post(new Runnable() {
			@Override
			public void run() {
				((BaseAdapter) page.concernList.getAdapter()).notifyDataSetChanged();
				page.updateListVisibility();
			}
		});
	}
}
