package com.v.zy.mobile.activity;

import com.v.zy.mobile.AVUMActivity;
import com.v.zy.model.VZyBookList;

/** The side panel's scan entry: the bar-code search screen in its scan mode, with no books found yet. */
public class VZySweepActivity extends AVUMActivity {

	@Override
	protected void initView() {
		super.initView();
		startActivity(createIntent(VZySearchBarCodeActivity.class,
				createParams(VZySearchBarCodeActivity.modeKey, 1).set(VZySearchBarCodeActivity.bookListKey,
						new VZyBookList())));
		finish();
	}
}
