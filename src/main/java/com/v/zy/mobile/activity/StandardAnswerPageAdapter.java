/*
 * Adapter for the page-number buttons of VZyShowStandardAnswerActivity, with activity.totalCount
 * items. Each button shows its 1-based page number. The button matching activity.selectedCount is
 * filled red with white text. Every button gets a StandardPageClickListener that carries its
 * 0-based position.
 */
package com.v.zy.mobile.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.v.zy.R;

class StandardAnswerPageAdapter extends BaseAdapter {
	final VZyShowStandardAnswerActivity activity;
	

	StandardAnswerPageAdapter(final VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.totalCount;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; each view is built from its position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Button txtPage;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.answer_page, null);

			// 预先测量一次
			convertView.measure(0, 0);
			txtPage = (Button) convertView.findViewById(R.id.txt_page);
			// The Button is kept as the view's tag so recycled views skip findViewById.
			convertView.setTag(txtPage);
		} else {
			txtPage = (Button) convertView.getTag();
		}

		txtPage.setText(String.valueOf(position + 1));
		// selectedCount is 1-based and position 0-based: with selectedCount 3, the item at
		// position 2, labelled "3", is highlighted.
		if (activity.selectedCount == position + 1) {
			txtPage.setBackgroundColor(Color.parseColor("#EE4848"));
			txtPage.setTextColor(Color.parseColor("#ffffff"));
		} else {
			// Clearing the background on every non-selected item removes the red fill from a
			// recycled view that was highlighted before.
			txtPage.setBackgroundDrawable(null);
			txtPage.setTextColor(Color.parseColor("#000000"));
		}
		txtPage.setOnClickListener(new StandardPageClickListener(this, position));
		return convertView;
	}
}
