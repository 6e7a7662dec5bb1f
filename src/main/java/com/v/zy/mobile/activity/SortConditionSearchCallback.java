package com.v.zy.mobile.activity;

import org.vwork.mobile.ui.UiTask;

/** A page of the series that match the condition: as a page of the series found by name. */
class SortConditionSearchCallback extends SortSearchCallback {

	SortConditionSearchCallback(VZySearchBookSeriesActivity activity, UiTask task) {
		super(activity, task);
	}
}
