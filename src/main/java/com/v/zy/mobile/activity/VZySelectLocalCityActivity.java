/*
 * Lets the user pick a province, then one of its cities, from lists fetched from the server, and
 * moves on to the next selection step. The province request runs once a user location is known.
 * Its reply resets the highlight to the first province and fetches that province's cities. Both
 * list views use this activity as their adapter listener, telling them apart by view identity and
 * reading the shared lists and indexes. The choose button validates the indexes, fills a helper's
 * selection, and opens a county list or a fixed school-type list depending on the city type.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import org.vwork.mobile.ui.listener.NotificationListener;
import com.v.zy.mobile.util.VZySelectLocalSchoolHelper;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyLocalInfoList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyProvinceList;
import com.v.zy.model.VZyServerResult;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VLoadListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VArrayModel;
import org.vwork.model.VObjectModel;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * 选择地点的activity
 */

@VNotificationTag("9000")
@VLayoutTag(value = R.layout.select_local, initParent = true)
public class VZySelectLocalCityActivity extends VZyTitleBackOtherActivity implements NotificationListener, VAdapterListener, VLoadListener {
	public static final VParamKey titleKey = new VParamKey(null);
	public static final VParamKey schoolTypeKey = new VParamKey(null);
	/**
	 * Shown as the title and forwarded unchanged to the county screen.
	 */
	public static final VParamKey regionKey = new VParamKey(null); // type = String 

	/**
	 * Only forwarded, to VZySelectCountyActivity.
	 */
	public static final VParamKey gradeKey = new VParamKey(null);
	public static final VParamKey selectionKey = new VParamKey(null);

	@VViewTag(R.id.list_province)
	ListView provinceListView;

	@VViewTag(R.id.list_local)
	ListView cityListView;

	@VViewTag(R.id.txt_local)
	TextView localText;

	private String region;
	/**
	 * Made in initView. Both refresh methods post through it, so they depend on initView having
	 * run first.
	 */
	private Handler handler;

	/**
	 * Empty until the server replies, so both lists show no rows and onRightButtonClick refuses until they
	 * load.
	 */
	VZyProvinceList provinces = new VZyProvinceList();
	VZyCityList cities = new VZyCityList();
	VZyCityList otherCities = new VZyCityList();
	/**
	 * Highlighted row positions. cityIndex is set to -1 when another province is tapped,
	 * meaning no city is marked.
	 */
	int provinceIndex = 0;
	/**
	 * Left at 0 by the automatic first load, so the first city of the first province counts as
	 * chosen until another tap.
	 */
	int cityIndex = 0;


	@Override
	protected void readParams() {
		super.readParams();

		// Cast directly to String for the title.
		region = (String)getParam(regionKey);
	}


	@Override
	protected void initView() {
		super.initView();

		setTitleText(region);

		handler = new Handler();

		setRightButton(true, "选择");

		// The province request starts at once when a location is known; otherwise it starts from
		// the location callback.
		if (AppContext.hasUserLocation())
			loadProvinces();
		else {

			AppContext.requestLocation(new AppContext.LocationCallback() {

				@Override
				public void onLocationDone() {
					loadProvinces();
				}

			});
		}
	}
	
	
	//拉取省信息
	final void loadProvinces() {
		AppContext.getApiClient().getProvinceList("h", new VZyHttpCallback(this) {
			public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
				VZyServerResult ret = (VZyServerResult)data;
				VZyProvinceList list = (VZyProvinceList)VJSONSerializeFactory.getInstance().deserialize(ret.resultData, new VZyProvinceList());
				// The deserialized list replaces the old one.
				provinces = list;
				// Resetting to the first province and then loading its cities keeps the city list
				// matched to the highlighted province.
				provinceIndex = 0;
				refreshProvinces();
				loadCities(provinces, provinceIndex);

			}
		}

		);
	}


	//加载市信息
	private void loadCities(VZyProvinceList provinces, int index) {
		// index must be within provinces. The cities are stored here and shown.
		VZyProvince province = provinces.get(index);
		// cityIndex is left as it was, unlike the reply in ProvinceItemHolder, which sets it to
		// -1.
		AppContext.getApiClient().getCityList("h", province, new VZyHttpCallback(getHostActivity()) {
			public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
				VZyServerResult ret = (VZyServerResult)data;
				VZyCityList list = (VZyCityList)VJSONSerializeFactory.getInstance().deserialize(ret.resultData, new VZyCityList());
				cities = list;
				refreshCities();
			}
		}

		);
	}


	final void refreshProvinces() {
		// Posting makes the adapter update run on the handler's thread, whatever thread the reply
		// arrives on. The adapter then re-reads getItemCount and rebinds rows.
		handler.post(new Runnable() {
			public void run() {
				BaseAdapter adapter = (BaseAdapter)provinceListView.getAdapter();
				adapter.notifyDataSetChanged();
			}
		}
		);
	}


	final void refreshCities() {
		handler.post(new Runnable() {
			public void run() {
				BaseAdapter adapter = (BaseAdapter)cityListView.getAdapter();
				adapter.notifyDataSetChanged();

			}
		}
		);
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();

		

				VZyProvince province = null;

				// Example: with no provinces loaded, the count 0 is not greater than index 0, so
				// the user is asked to wait.
				if (provinces.getCount() > provinceIndex)
					province = provinces.get(provinceIndex);
				else {
					showToast("省列表还没加载成功，请稍等。。。");

					return;
				}

				// A province tap sets cityIndex to -1, so this check also blocks a choice until a
				// city row is tapped.
				if (cityIndex < 0 || cityIndex >= cities.getCount()) {
					showToast("城市列表还没加载成功，请稍等。。。");

					return;
				}

				VZyCity city = cities.get(cityIndex);

				// A fresh helper per click holds the chosen province and city for the next screen.
				VZySelectLocalSchoolHelper helper = new VZySelectLocalSchoolHelper(this);

				helper.getSelection().setProvinceId(province.getId());
				helper.getSelection().setProvinceName(province.getName());
				helper.getSelection().setCityId(city.getId());
				helper.getSelection().setCityType(city.getType());
				helper.getSelection().setCityName(city.getName());

				// City type 0 leads to a district list fetched from the server; any other type
				// leads directly to a school-type choice.
				if (city.getType() == 0) {
					System.out.println("city type == 0");
					
					//得到城市下的所有区
					AppContext.getApiClient().getLocalInfoList("h", city, new VZyHttpCallback(this) {
						public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {

							AppContext.dismissLoadingDialog(getActivity());
							VZyServerResult ret = (VZyServerResult)data;
							VZyLocalInfoList list = (VZyLocalInfoList)VJSONSerializeFactory.getInstance().deserialize(ret.resultData, new VZyLocalInfoList());

							// The district list, region, grade and the shared helper go to
							// VZySelectCountyActivity.
							VParams params = createParams(VZySelectCountyActivity.citiesKey, (list));
							params.set(VZySelectCountyActivity.regionKey, getParam(VZySelectLocalCityActivity.regionKey));
							params.set(VZySelectCountyActivity.gradeKey, getParam(VZySelectLocalCityActivity.gradeKey));
							params.set(VZySelectCountyActivity.helperKey, helper);

							(getActivity()).startActivity(createIntent(VZySelectCountyActivity.class, params));

						}
					}
					);
				}
				else {
					System.out.println("city type is not 0");
					// A fixed list of three school types, primary, junior and senior in that
					// order, each a model holding only a name.
					VArrayModel schoolTypes = new VArrayModel();

					VObjectModel primary = new VObjectModel();
					primary.put("name", "小学");
					VObjectModel junior = new VObjectModel();
					junior.put("name", "初中");
					VObjectModel senior = new VObjectModel();
					senior.put("name", "高中");

					schoolTypes.add(primary);
					schoolTypes.add(junior);
					schoolTypes.add(senior);
					VParams params = createParams(VZyChooseUserSchoolActivity.SCHOOL_LIST_PARAM, schoolTypes);
					// The chooser gets the helper's listener, and the city name becomes its title.
					params.set(VZyChooseUserSchoolActivity.LISTENER_PARAM, helper.listener);
					params.set(VZyChooseUserSchoolActivity.TITLE_PARAM, city.getName());
					startActivity(createIntent(VZyChooseUserSchoolActivity.class, params));

				}

		
	}


	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		// Chosen by view identity: the province list gets province rows, and every other view gets
		// city rows.
		if (list == provinceListView)
			return new ProvinceItemHolder();
		else
			return new CityItemHolder();
	}


	@Override
	public int getItemCount(View parent) {
		// An empty or just-cleared list yields 0 rows.
		if (parent == provinceListView)
			return provinces.getCount();
		else
			return cities.getCount();

	}


	@VLayoutTag(R.layout.local_province_item)
	class ProvinceItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_name)
		private TextView nameText;

		@VViewTag(R.id.layout_full)
		private RelativeLayout container;

		@VViewTag(R.id.txt_sign)
		private TextView signView;

		@Override
		public void bind(int index) {

			// Only the row at provinceIndex is styled as selected; every other bind clears that
			// style.
			if (index == provinceIndex)
				setSelectedStyle(true);
			else
				setSelectedStyle(false);

			nameText.setText(provinces.get(index).getName());
		}


		/**
		 * Selected province rows use the white drawable and show the sign. City rows swap the two
		 * drawables.
		 */
		public void setSelectedStyle(boolean isSelected) {
			if (isSelected) {
				container.setBackgroundResource(R.drawable.white);
				signView.setVisibility(View.VISIBLE);
			}
			else {
				container.setBackgroundResource(R.drawable.eeeeee);
				signView.setVisibility(View.GONE);
			}
		}


		@Override
		public void onItemClick(int index, View sender) {
			// Re-tapping the highlighted province skips the reload.
			if (provinceIndex == index)	return;

			provinceIndex = index;
			refreshProvinces();
			// The previous province's cities can be neither seen nor chosen while the new ones load.
			cities = new VZyCityList();
			cityIndex = -1;
			refreshCities();
			VZyProvince province = provinces.get(index);

			// When the reply arrives, the new cities replace the list and are redrawn with none
			// marked.
			AppContext.getApiClient().getCityList("h", province, new VZyHttpCallback(VZySelectLocalCityActivity.this) {

				@Override
				public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
					VZyServerResult ret = (VZyServerResult)data;
					VZyCityList list = (VZyCityList)VJSONSerializeFactory.getInstance().deserialize(ret.resultData, new VZyCityList());

					// No city of the new list is chosen until one is tapped.
					cityIndex = -1;
					
					cities = list;
					refreshCities();
					
				}
			});

		}
	}


	@VLayoutTag(R.layout.local_local_item)
	private class CityItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_name)
		private TextView nameText;

		@VViewTag(R.id.layout_full)
		private RelativeLayout container;

		@VViewTag(R.id.txt_sign)
		private TextView signView;

		@Override
		public void bind(int index) {

			// With cityIndex -1, no row matches, so none is marked.
			if (index == cityIndex)
				setSelectedStyle(true);
			else
				setSelectedStyle(false);

			nameText.setText(cities.get(index).getName());

		}


		public void setSelectedStyle(boolean isSelected) {
			if (isSelected) {
				container.setBackgroundResource(R.drawable.eeeeee);
				signView.setVisibility(View.VISIBLE);
			}
			else {
				container.setBackgroundResource(R.drawable.white);
				signView.setVisibility(View.GONE);
			}
		}


		@Override
		public void onItemClick(int index, View sender) {
			// Only a different row moves the highlight; rebinding restyles the old and new rows.
			if (cityIndex != index) {
				cityIndex = index;
				refreshCities();
			}
		}

	}


	@Override
	public void onNotification(String key, Object data) {

		// Matches the 9000 tag on the class; that notification closes the screen.
		if (key.equals("9000")) {
			this.finish();
		}

	}

	@Override
	public void finish() {
		// Each finish sets the role type to 0 before the activity closes.
		AppContext.setRoleType(0);
		super.finish();
	}
	
	/**
	 * Nothing is shown for an empty load.
	 */
	@Override
	public void onLoadEmpty() {

	}


	@Override
	public void onRetry() {
		// A retry reruns the full choose action with its checks.
		onRightButtonClick();

	}

}
