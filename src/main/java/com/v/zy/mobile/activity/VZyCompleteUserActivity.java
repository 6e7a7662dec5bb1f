/*
 * Final registration step: readParams takes a VZyUser, and initView zeroes its province, city and
 * county ids, then starts loading provinces. The load starts at once when a stored user location
 * exists, and otherwise a location request runs first. The static selectProvince and selectCity
 * helpers reach the private handlers, each of which fetches the next level (cities, then counties)
 * through API callbacks. The complete button fills in fixed sex, school and grade plus the app's
 * type, then registers the user with inviteCode.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyProvinceList;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.complete_user, initParent = true)
public class VZyCompleteUserActivity extends VZyTitle2Activity {

	public static final VParamKey USER_PARAM = new VParamKey(null);

	VZyUser user;

	@VViewTag(R.id.edit_invite)
	private EditText inviteEdit;
	@VViewTag(R.id.invite_isok_ic)
	ImageView inviteOkIcon;

	@VViewTag(R.id.invite_no_tv)
	TextView inviteNoText;

	@VViewTag(R.id.btn_complete)
	Button completeButton;
	/**
	 * Sent as-is to register; it stays empty unless something sets it.
	 */
	String inviteCode = "";

	/**
	 * Static entry points let other classes in this package reach the private selection handlers
	 * on a given activity.
	 */
	static void selectCity(VZyCompleteUserActivity activity, VZyCity city) {
		activity.onCitySelected(city);
	}

	static void selectProvince(VZyCompleteUserActivity activity,
			VZyProvinceList provinces, int index) {
		activity.onProvinceSelected(provinces, index);
	}

	@Override
	protected void readParams() {
		super.readParams();
		user = (VZyUser) getParam(USER_PARAM);
	}

	boolean pendingSubmit = false;

	int selectedIndex = 0;
	int gradeIndex = 0;
	int typeIndex = 0;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("\u6ce8\u518c");
		inviteEdit.addTextChangedListener(new InviteCodeWatcher(this));

		// Location ids start at 0 until a selection replaces them.
		user.setProvinceId(0L);
		user.setCityId(0L);
		user.setCountyId(0L);

		// Provinces load here only when a stored location exists and is non-null; with no stored
		// location, LocationReadyCallback is handed to the location request instead.
		if (com.v.zy.mobile.AppContext.hasUserLocation()) {
			if (com.v.zy.mobile.AppContext.getUserLocation() != null) {
				loadProvinces();
			}
		} else {
			com.v.zy.mobile.AppContext.requestLocation(new LocationReadyCallback(this));
		}
	}

	final void loadProvinces() {

		com.v.zy.mobile.AppContext.getApiClient().getProvinceList("h",
				new ProvinceListCallback(this, this));
	}

	private void onProvinceSelected(VZyProvinceList provinces, int index) {
		// index must point into provinces; CityListCallback receives the host activity and the
		// chosen province.
		VZyProvince province = provinces.get(index);
		com.v.zy.mobile.AppContext
				.getApiClient()
				.getCityList("h", province,
						new CityListCallback(this, getHostActivity(), province));
	}

	private void onCitySelected(VZyCity city) {
		com.v.zy.mobile.AppContext.getApiClient().getLocalInfoList("h", city,
				new CountyListCallback(this, this));
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		if (arg0 == completeButton) {
			submitRegistration();
		}
	}

	private void submitRegistration() {
		// Each submit overwrites these fields with sex 0, school 0 and grade 1, whatever the user
		// held before.
		user.setSex(0);
		user.setSchoolId(0L);
		user.setGradeId(1L);
		user.setType(com.v.zy.mobile.AppContext.appSettings.getType());
		com.v.zy.mobile.AppContext.getApiClient().register("h", user, inviteCode,
				new RegisterCallback(this, this));
	}

}
