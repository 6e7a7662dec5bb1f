package com.v.zy.mobile.activity;

/** The dislike button of the advice's header: its tap goes to the screen's onClick, one tap a second. */
class PraiseNoClickListener extends PraiseClickListener {

	PraiseNoClickListener(VZyAdviceInfoActivity activity) {
		super(activity);
	}
}
