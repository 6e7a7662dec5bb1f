/*
 * Shows the districts passed in and records the one tapped. readParams takes the district list and
 * the helper from the caller's parameters, and initView titles the screen with the region name.
 * Tapping a row writes that district's id and name into the helper's selection. It then opens the
 * school-type screen with three fixed levels, the helper's listener and the district name as its
 * title.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.VZySelectLocalSchoolHelper;
import com.v.zy.model.VZyLocalInfoList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VArrayModel;
import org.vwork.model.VObjectModel;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * The districts of a city of type 0: the tapped district joins the helper's selection, and the school levels
 * follow as after a city of another type. The "9000" notification closes the screen.
 */
@VLayoutTag(value = R.layout.choose_user_school_list, initParent = true)
@VNotificationTag("9000")
public class VZySelectCountyActivity extends VZyTitle2Activity implements VAdapterListener {

	/**
	 * Parameter keys; the trailing comments give the type each one carries.
	 */
	public static final VParamKey citiesKey = new VParamKey(null); // type = VZyLocalInfoList
	public static final VParamKey regionKey = new VParamKey(null); // type = String
	public static final VParamKey gradeKey = new VParamKey(null);
	public static final VParamKey helperKey = new VParamKey(null); // type = VZySelectLocalSchoolHelper

	@VViewTag(R.id.list)
	private ListView countyListView;

	private VZyLocalInfoList counties;
	private VZySelectLocalSchoolHelper helper;

	@Override
	protected void readParams() {
		super.readParams();
		// Neither value is checked: getItemCount and the click handler dereference both, so a
		// missing parameter throws.
		counties = (VZyLocalInfoList) getParam(citiesKey);
		helper = (VZySelectLocalSchoolHelper) getParam(helperKey);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText((String) getParam(regionKey));
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new CountyItemHolder();
	}

	@Override
	public int getItemCount(View parent) {
		// One row per district, in the list's own order.
		return counties.getCount();
	}

	@Override
	public void onNotification(String key, Object data) {
		// Only the "9000" key registered by the class annotation is acted on, and it closes this
		// screen.
		if (key.equals("9000")) {
			finish();
		}
	}

	@VLayoutTag(R.layout.list_item)
	private class CountyItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_item)
		private TextView nameText;

		@Override
		public void bind(int index) {
			nameText.setText(counties.get(index).getString("name"));
		}

		@Override
		public void onItemClick(int index, View sender) {
			VObjectModel county = counties.get(index);
			// The district is stored in the helper's selection before the next screen opens.
			helper.getSelection().setCountyId(county.getLong("id"));
			helper.getSelection().setCountyName(county.getString("name"));

			// Builds the level list here: three objects in the order primary, junior and senior
			// school, each carrying only a "name" field.
			VArrayModel schoolTypes = new VArrayModel();
			for (String name : new String[] { "小学", "初中", "高中" }) {
				VObjectModel type = new VObjectModel();
				type.put("name", name);
				schoolTypes.add(type);
			}
			// The school screen gets the levels, the helper's listener and the district name as
			// its title.
			VParams params = createParams(VZyChooseUserSchoolActivity.SCHOOL_LIST_PARAM, schoolTypes);
			params.set(VZyChooseUserSchoolActivity.LISTENER_PARAM, helper.listener);
			params.set(VZyChooseUserSchoolActivity.TITLE_PARAM, county.getString("name"));
			startActivity(createIntent(VZyChooseUserSchoolActivity.class, params));
		}
	}
}
