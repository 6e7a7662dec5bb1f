package com.v.zy.mobile.activity;

/** The pages of a test paper, one per picture. */
class TestPaperPagerAdapter extends AnswerPagerAdapter {

	TestPaperPagerAdapter(VZyShowTestPaperActivity activity) {
		super(activity.pageViews);
	}
}
