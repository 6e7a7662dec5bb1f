package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyReportDialog;
import com.v.zy.mobile.listener.SafeClickListener;

/**
 * Opens the sheet of report reasons for the signed-in user (sign-in first otherwise). Once the report is in, the
 * button shows it and takes no more taps, and the list of complaints hears of it ("9061").
 */
class ReportClickListener extends SafeClickListener implements VZyReportDialog.IRefreshCallback {

	final VZyBookComplainDetailActivity activity;

	ReportClickListener(VZyBookComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		if (AppContext.isLoggedIn()) {
			activity.openDialog(new VZyReportDialog(activity, activity.complaint, this));
		} else {
			activity.openActivity(VZyOtherLoginActivity.class);
		}
	}

	@Override
	public void onRefresh() {
		activity.complaint.setReport(true);
		activity.reportButton.setText("已举报");
		activity.reportButton.setOnClickListener(null);
		activity.postEvent("9061", activity.complaint);
	}
}
