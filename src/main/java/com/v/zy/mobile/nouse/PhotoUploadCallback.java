package com.v.zy.mobile.nouse;

import android.widget.BaseAdapter;
import android.widget.GridView;

import com.v.zy.mobile.dialog.VZyUploadRemindDialog;
import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.mobile.listener.RequestCallback;

import java.util.ArrayList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.mobile.ui.UiTask;

/**
 * The upload of the photos of a grid: its progress shows from the start; when it is done the review notice closes the
 * screen; when it fails the add tile comes back (the screen took it out to send the photos) and the error shows.
 */
class PhotoUploadCallback extends RequestCallback {

	private final AVActivity activity;
	private final ArrayList<Object> photoItems;
	private final Object addButtonItem;
	private final GridView grid;
	private final int maxCount;
	private final VZyWaitingUploadDialog waitDialog = new VZyWaitingUploadDialog();

	@SuppressWarnings("unchecked")
	PhotoUploadCallback(AVActivity activity, UiTask task, ArrayList photoItems, Object addButtonItem, GridView grid,
			int maxCount) {
		super(task);
		this.activity = activity;
		this.photoItems = photoItems;
		this.addButtonItem = addButtonItem;
		this.grid = grid;
		this.maxCount = maxCount;
		activity.openDialog(waitDialog);
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		waitDialog.dismissDialog();
		activity.openDialog(new VZyUploadRemindDialog(activity, 0));
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		waitDialog.dismissDialog();
		if (!photoItems.contains(addButtonItem) && photoItems.size() < maxCount) {
			photoItems.add(addButtonItem);
			((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		}
		super.taskFailed(errorCode, errorMsg, resultContext);
	}
}
