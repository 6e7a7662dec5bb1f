package com.v.zy.mobile.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A tap on comment puts the cursor in the reply box and shows the keyboard. */
class CommentClickListener implements View.OnClickListener {

	final VZyBookComplainDetailActivity activity;

	CommentClickListener(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replyEdit.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.replyEdit, 0);
	}
}
