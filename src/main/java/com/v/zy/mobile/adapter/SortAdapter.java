package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZySort;

/** Rows of book series (layout list_item): their names. */
public class SortAdapter extends BookAdapter {

	private int protocol;

	public SortAdapter(Context context) {
		super(context);
	}

	/** The kind of search (by name or by condition) whose results the rows show. */
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		((TextView) row.findViewById(R.id.txt_item)).setText(((VZySort) items.get(position)).getName());
		return row;
	}
}
