package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyProvince;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The cities of the located province: the province becomes the user's, and the city of the device location, when the
 * list holds it, too; its districts come next.
 */
class CityListCallback extends RequestCallback {

	final VZyCompleteUserActivity activity;
	final VZyProvince province;

	CityListCallback(VZyCompleteUserActivity activity, UiTask task, VZyProvince province) {
		super(task);
		this.activity = activity;
		this.province = province;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.user.setProvinceId(province.getId());
		VZyCityList cities = resultContext.getModelArg(0, new VZyCityList());
		String name = AppContext.getUserLocation().getCity();
		for (int i = 0; i < cities.getCount(); i++) {
			VZyCity city = cities.get(i);
			if (city.getName().equals(name)) {
				activity.user.setCityId(city.getId());
				VZyCompleteUserActivity.selectCity(activity, city);
				return;
			}
		}
	}
}
