package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.listener.SafeClickListener;
import com.v.zy.model.VZyBookComplaints;

import org.vwork.comm.request.VReqResultContext;

/**
 * Praises the complaint for the signed-in user (sign-in first otherwise). Then the button shows it, the names of who
 * praised it are the server's, and the list of complaints hears of it ("9062").
 */
class ComplaintPraiseClickListener extends SafeClickListener {

	final VZyBookComplainDetailActivity activity;

	ComplaintPraiseClickListener(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		if (!AppContext.isLoggedIn()) {
			activity.openActivity(VZyOtherLoginActivity.class);
			return;
		}
		AppContext.getApiClient().praiseComplaint("h", activity.complaint.getId(), AppContext.getCurrentUser().getId(),
				new RequestCallback(activity) {
					@Override
					protected void taskSucceed(VReqResultContext resultContext) {
						activity.complaint.setIsPraise(true);
						activity.complaint.setPraiseString(
								resultContext.getModelArg(0, new VZyBookComplaints()).getPraiseString());
						activity.praiseLabel.setText("已赞");
						activity.praiseLabel.setTextColor(activity.getResources().getColor(R.color.red_color));
						activity.praiseLayout.setOnClickListener(null);
						activity.updatePraiseText();
						activity.postEvent("9062", activity.complaint);
					}
				});
	}
}
