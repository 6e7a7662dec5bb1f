package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;

/** The registration's region comes from the device location: with a fix, the province list is fetched to match it. */
class LocationReadyCallback implements AppContext.LocationCallback {

	final VZyCompleteUserActivity activity;

	LocationReadyCallback(VZyCompleteUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationDone() {
		if (AppContext.hasUserLocation()) {
			activity.loadProvinces();
		}
	}
}
