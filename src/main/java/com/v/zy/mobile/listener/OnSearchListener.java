package com.v.zy.mobile.listener;

/** A row picked in VZySelectItemDialog: its position and the dialog's type. */
public interface OnSearchListener {

	void onSelected(int position, int type);
}
