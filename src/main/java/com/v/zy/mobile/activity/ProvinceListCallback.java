/*
 * Runs when the province list request succeeds. It reads the list from reply arg 0 and compares
 * each name with the province of the stored user location, then hands the first match and its
 * index to selectProvince.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyProvinceList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** Picks the province of the device location from the server's list and goes on to its cities. */
class ProvinceListCallback extends RequestCallback {

	final VZyCompleteUserActivity activity;

	ProvinceListCallback(VZyCompleteUserActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyProvinceList provinces = resultContext.getModelArg(0, new VZyProvinceList());
		String name = AppContext.getUserLocation().getProvince();
		// If no name matches, the loop ends and nothing is selected.
		for (int i = 0; i < provinces.getCount(); i++) {
			if (provinces.get(i).getName().equals(name)) {
				VZyCompleteUserActivity.selectProvince(activity, provinces, i);
				return;
			}
		}
	}
}
