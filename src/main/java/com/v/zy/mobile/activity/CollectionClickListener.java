package com.v.zy.mobile.activity;

/** The favourite button of the advice's header: its tap goes to the screen's onClick, one tap a second. */
class CollectionClickListener extends PraiseClickListener {

	CollectionClickListener(VZyAdviceInfoActivity activity) {
		super(activity);
	}
}
