/*
 * Grid adapter that draws each entry of the activity's versionNames as a RadioButton. The entry at
 * activity.selectedYear gets the red background and red text, and every other entry gets the plain
 * style. Each button gets a GridItemClickListener that carries its position.
 */
package com.v.zy.mobile.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.v.zy.R;

import java.util.List;

class AddBookScreenAdapter extends ArrayAdapter {

	final VZyAddBookScreenNewActivity activity;
	

	AddBookScreenAdapter(VZyAddBookScreenNewActivity activity, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; the style below is set on every call, so a view that
		// was red does not stay red when it is reused for another position.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.gv_item_1, null);
		}
		RadioButton textView = (RadioButton) convertView.findViewById(R.id.txt_gv_item);

		if (activity.selectedYear == position) {
			textView.setBackgroundResource(R.drawable.k_red_bg);
			textView.setTextColor(activity.getResources().getColor(R.color.text_red_color));
		} else {
			textView.setBackgroundResource(R.drawable.k_back_bg);
			textView.setTextColor(activity.getResources().getColor(R.color.text_color_6));
		}

		// Labels come from versionNames, not from the list given to the super constructor, so
		// versionNames needs at least getCount() entries; the + "" shows a null name as the text
		// "null".
		textView.setText(activity.versionNames.get(position) + "");
		textView.setOnClickListener(new GridItemClickListener(this, position));
		return convertView;
	}
}
