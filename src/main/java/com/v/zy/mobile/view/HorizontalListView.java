/*
 * Shows an adapter's views side by side in one LinearLayout inside the scroll view. setAdapter
 * registers a data observer and calls fill, and every later data change calls fill again. fill
 * updates existing children in place, adds views for new items and removes children left over
 * beyond the adapter's count.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A row of the adapter's views that scrolls sideways; it is rebuilt when the adapter's data change. */
public class HorizontalListView extends HorizontalScrollView {

	/**
	 * The single child of the scroll view, which holds one view per adapter item.
	 */
	private final LinearLayout row;
	private ListAdapter adapter;

	/**
	 * Runs fill on each onChanged call from the current adapter, so the row follows its data.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	/**
	 * Unregisters the observer from the old adapter first, so a replaced adapter no longer refills
	 * this row.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * An existing child is passed as convertView and what getView returns is not placed, so only
	 * changes made to that child itself show; only the positions past the current children get new
	 * views added.
	 */
	private void fill() {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i < row.getChildCount()) {
				adapter.getView(i, row.getChildAt(i), row);
			} else {
				row.addView(adapter.getView(i, null, row));
			}
		}
		// After the loop the child count is at least the item count, so the difference is never
		// negative; with 5 children and 3 items, 2 views are removed starting at index 3.
		row.removeViews(adapter.getCount(), row.getChildCount() - adapter.getCount());
	}
}
