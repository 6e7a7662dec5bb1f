/*
 * Matches the district name of the device location against the list at reply arg 0 and stores the
 * first match's id as the user's county.
 */
package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyLocalInfoList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;
import org.vwork.model.VObjectModel;

/** The districts of the located city: the district of the device location becomes the user's. */
class CountyListCallback extends RequestCallback {

	final VZyCompleteUserActivity activity;

	CountyListCallback(VZyCompleteUserActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyLocalInfoList counties = resultContext.getModelArg(0, new VZyLocalInfoList());
		String name = AppContext.getUserLocation().getDistrict();
		// Names are compared by exact equality; with no equal name the county id is left
		// unchanged.
		for (VObjectModel county : counties) {
			if (county.getString("name").equals(name)) {
				activity.user.setCountyId(county.getLong("id"));
				// Returning at the first match means a duplicated name keeps the earlier entry's
				// id.
				return;
			}
		}
	}
}
