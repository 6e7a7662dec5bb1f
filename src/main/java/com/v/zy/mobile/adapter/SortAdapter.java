package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZySort;

import java.util.List;

/** Rows of book series (layout list_item): their names. */
public class SortAdapter extends BaseAdapter {

	private final Context context;
	private List items;
	private int protocol;

	public SortAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/** The kind of search (by name or by condition) whose results the rows show. */
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		VZySort sort = (VZySort) items.get(position);
		((TextView) row.findViewById(R.id.txt_item)).setText(sort.getName());
		return row;
	}
}
