/*
 * Lists book series fetched when the screen opens, and opens the add-book screen for the tapped
 * series. initView starts the search and hands this activity to SeriesLoadCallback twice, as its
 * owner and as its UI task. The adapter methods read the row count and names from `series`. A row
 * click passes that series' id on to the next screen.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZySort;
import com.v.zy.model.VZySortList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** Adding a missing book starts here: the series the book belongs to. */
@VLayoutTag(value = R.layout.layout_scan_series, initParent = true)
public class VZyScanSeriesActivity extends VZyTitle2Activity implements VAdapterListener {

	@VViewTag(R.id.list)
	ListView seriesList;
	/**
	 * Starts empty, so the list has no rows until this list is filled or replaced; getItemCount
	 * and bind both read it.
	 */
	VZySortList series = new VZySortList();

	@Override
	protected void initView() {
		super.initView();
		setTitleText("选择丛书");
		// Searches with "h", an empty sort as the condition, and the arguments 1 and 100; the user
		// id is -1 when nobody is logged in.
		AppContext.getApiClient().searchSorts("h", new VZySort(), 1, 100,
				AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1, new SeriesLoadCallback(this, this));
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new SeriesHolder();
	}

	@Override
	public int getItemCount(View list) {
		return series.getCount();
	}

	@VLayoutTag(R.layout.series_item)
	public class SeriesHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_name)
		private TextView nameText;

		@Override
		public void bind(int position) {
			nameText.setText(series.get(position).getName());
		}

		@Override
		public void onItemClick(int position, View view) {
			// The id is narrowed to int for the sort parameter, so an id beyond int range would
			// wrap.
			startActivity(createIntent(VZyAddBookScreenNewActivity.class, createParams(
					VZyAddBookScreenNewActivity.SORT_PARAM, (int) series.get(position).getId())));
		}
	}
}
