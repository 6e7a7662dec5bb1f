package com.v.zy.mobile.nouse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.v.zy.other.AnswerImage;

import java.util.ArrayList;

import org.vwork.mobile.ui.utils.ImagePicker;

/**
 * The picture picked for the slot that was inserted at the add tile: it shows there, and the add tile goes once the
 * grid holds maxCount pictures. A cancelled or failed pick takes the slot out again.
 */
abstract class PhotoPickCallback implements ImagePicker.Callback {

	private final Activity activity;
	private final ArrayList<Object> photoItems;
	private final Object addButtonItem;
	private final GridView grid;
	private final int position;
	private final int maxCount;

	@SuppressWarnings("unchecked")
	PhotoPickCallback(Activity activity, ArrayList photoItems, Object addButtonItem, GridView grid, int position,
			int maxCount) {
		this.activity = activity;
		this.photoItems = photoItems;
		this.addButtonItem = addButtonItem;
		this.grid = grid;
		this.position = position;
		this.maxCount = maxCount;
	}

	/** Takes the inserted slot out (the screen's removeCurrentPhoto). */
	abstract void removeCurrentPhoto();

	@Override
	public void onImagePicked(Bitmap bitmap) {
		((AnswerImage) photoItems.get(position)).getPhotoListener().onImagePicked(bitmap);
		if (photoItems.size() > maxCount) {
			photoItems.remove(addButtonItem);
		}
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onPickError(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		removeCurrentPhoto();
	}

	@Override
	public void onPickCancelled(int source) {
		removeCurrentPhoto();
	}
}
