/*
 * Takes the series list from reply arg 0 into activity.series and asks the series list's adapter
 * to redraw from it.
 */
package com.v.zy.mobile.activity;

import android.widget.BaseAdapter;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZySortList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The series to choose from. */
class SeriesLoadCallback extends RequestCallback {

	final VZyScanSeriesActivity activity;

	SeriesLoadCallback(VZyScanSeriesActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		// The field is replaced before the notify call, so the adapter reads the new list.
		activity.series = resultContext.getModelArg(0, new VZySortList());
		((BaseAdapter) activity.seriesList.getAdapter()).notifyDataSetChanged();
	}
}
