package com.v.zy.mobile.adapter;

import android.content.Context;

import com.v.zy.R;

import java.util.List;

/** The replies under a book complaint, in the rows of the advice replies. */
public class ComplainReplyAdapter extends AdviceAdapter {

	public ComplainReplyAdapter(Context context) {
		super(context, R.layout.advice_fragment_item, "message");
	}

	public void setList(List<?> list) {
		setItems(list);
	}
}
