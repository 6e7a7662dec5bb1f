/*
 * Lets the user pick one school from a list the caller passes in, with the screen title and a
 * selection listener passed the same way. Each row shows the school's "name" field and, when the
 * model has one, its "num" count. A tap hands the row's position and model to the listener. The
 * class annotation registers notification key "9000", which closes the screen.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VArrayModel;
import org.vwork.model.VObjectModel;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.choose_user_school_list, initParent = true)
@VNotificationTag("9000")
public class VZyChooseUserSchoolActivity extends VZyTitle2Activity implements
		org.vwork.mobile.ui.listener.VAdapterListener, org.vwork.mobile.ui.listener.NotificationListener {

	/**
	 * Any key other than "9000" is ignored.
	 */
	@Override
	public void onNotification(String key, Object obj) {
		if (key.equals("9000")) {
			finish();
		}
	}

	/**
	 * All three are read in readParams. initView uses the title, and rows use the list and the listener.
	 */
	public static final VParamKey SCHOOL_LIST_PARAM = new VParamKey(null);
	public static final VParamKey LISTENER_PARAM = new VParamKey(null);
	public static final VParamKey TITLE_PARAM = new VParamKey(null);

	/**
	 * Its adapter is driven by this activity as VAdapterListener, through createViewHolder and
	 * getItemCount.
	 */
	@VViewTag(R.id.list)
	private ListView listView;

	private VArrayModel schoolList;

	private OnItemSelectedListener itemListener;

	private String title;

	@Override
	protected void readParams() {
		super.readParams();
		schoolList = (VArrayModel) getParam(SCHOOL_LIST_PARAM);
		itemListener = (OnItemSelectedListener) getParam(LISTENER_PARAM);
		title = (String) getParam(TITLE_PARAM);
	}

	/**
	 * Refreshes the adapter so the rows reflect the schoolList read in readParams.
	 */
	@Override
	protected void initView() {
		super.initView();
		setTitleText(title);
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@VLayoutTag(R.layout.list_item)
	private class SchoolItemHolder extends VAdapterItem implements org.vwork.mobile.ui.listener.VItemClickListener {
		@VViewTag(R.id.txt_item)
		private TextView nameText;

		@VViewTag(R.id.txt_sum)
		private TextView countText;

		@Override
		public void bind(int position) {
			nameText.setText(schoolList.getObjectModel(position).getString(
					"name"));
			// The count is hidden when "num" is missing, so a recycled row does not keep an
			// earlier school's count.
			if (schoolList.getObjectModel(position).has("num")) {
				countText.setVisibility(View.VISIBLE);
				countText.setText(schoolList.getObjectModel(position)
						.getLong("num") + "\u4f4d\u540c\u5b66");
			} else {
				countText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onItemClick(int position, View arg1) {
			itemListener.onItemSelected(position,
					schoolList.getObjectModel(position));
		}

	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new SchoolItemHolder();
	}

	@Override
	public int getItemCount(View list) {
		return schoolList.getCount();
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position, VObjectModel info);
	}

}
