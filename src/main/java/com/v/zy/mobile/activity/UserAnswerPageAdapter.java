/*
 * Adapter for the page-number buttons of VZyShowUserAnswerActivity, with one item per page up to
 * activity.totalCount. Each view shows its 1-based page number. Only the button matching
 * activity.selectedCount turns red with white text. Each button gets a UserPageClickListener
 * holding its 0-based position.
 */
package com.v.zy.mobile.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.v.zy.R;

class UserAnswerPageAdapter extends BaseAdapter {
	final VZyShowUserAnswerActivity activity;
	

	UserAnswerPageAdapter(final VZyShowUserAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.totalCount;
	}

	@Override
	public Object getItem(int position) {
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
			// Inflation uses the application context, not the activity, so the layout does not
			// pick up the activity's theme.
			convertView = LayoutInflater
					.from(activity.getApplicationContext()).inflate(
							R.layout.answer_page, null);
			txtPage = (Button) convertView.findViewById(R.id.txt_page);
			// The tag holds the Button so a reused view gets it back without another lookup.
			convertView.setTag(txtPage);
		} else {
			txtPage = (Button) convertView.getTag();
		}

		txtPage.setText(String.valueOf(position + 1));
		// Example: with selectedCount 1, only position 0, labelled "1", is red; every other item
		// gets a cleared background and black text.
		if (activity.selectedCount == position + 1) {
			txtPage.setBackgroundColor(Color.parseColor("#EE4848"));
			txtPage.setTextColor(Color.parseColor("#ffffff"));
		} else {
			txtPage.setBackgroundDrawable(null);
			txtPage.setTextColor(Color.parseColor("#000000"));
		}
		txtPage.setOnClickListener(new UserPageClickListener(this, position));
		return convertView;
	}
}
