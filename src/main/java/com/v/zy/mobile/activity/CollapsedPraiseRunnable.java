package com.v.zy.mobile.activity;

/** The names of who praised the complaint, on one line. */
class CollapsedPraiseRunnable implements Runnable {

	final VZyBookComplainDetailActivity activity;
	final String praiseString;

	CollapsedPraiseRunnable(VZyBookComplainDetailActivity activity, String praiseString) {
		this.activity = activity;
		this.praiseString = praiseString;
	}

	@Override
	public void run() {
		show(1, "等觉得很赞");
	}

	/** The names and the suffix on at most maxLines lines; nothing when nobody praised it. */
	void show(int maxLines, String suffix) {
		activity.praiseText.setMaxLines(maxLines);
		activity.praiseText.setText(praiseString == null || praiseString.length() == 0 ? "" : praiseString + suffix);
	}
}
