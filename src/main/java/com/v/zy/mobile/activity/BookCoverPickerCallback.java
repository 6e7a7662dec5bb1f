/*
 * Receives ImagePicker results for the cover photo of VZyAddBookCoverActivity. A picked bitmap is
 * stored in photoHelper, and a scaled preview is loaded from the helper's saved image file into
 * coverPhotoButton. A null bitmap puts the plus placeholder back. Error and cancel callbacks show
 * a toast.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.v.zy.R;

import org.vwork.mobile.ui.utils.ImagePicker;

import java.io.File;
import java.io.FileNotFoundException;

class BookCoverPickerCallback implements ImagePicker.Callback {
	BookCoverPickerCallback(VZyAddBookCoverActivity activity) {
		this.activity = activity;
	}

	final VZyAddBookCoverActivity activity;

	@Override
	public void onImagePicked(Bitmap originalBmp) {
		

		// The bitmap is stored before the null check, so a null pick reaches setBitmap here and
		// once more in the branch below.
		activity.photoHelper.setBitmap(originalBmp);// 将结果返回给数据采集对象

		if (originalBmp == null) {
			activity.coverPhotoButton.setImageResource(R.drawable.btn_answer_plus);
			activity.photoHelper.setBitmap(null);

		} else {
			try {
				// Decoding uses the saved file rather than the in-memory bitmap, limited to 1024
				// dp by 220 dp in pixels; FileNotFoundException is only printed, and the button
				// keeps its previous image.
				Bitmap preview = activity.imageLoader.decodeBitmap(Uri.fromFile(new File(activity.photoHelper.getImagePath())),
						VZyAddBookCoverActivity.dpToPx(activity.getContext(), 1024), VZyAddBookCoverActivity.dpToPx(activity.getContext(), 220));
				activity.coverPhotoButton.setImageBitmap(preview);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onPickError(String errMsg) {
		activity.showToast("操作失败: " + errMsg);
		// After an error or cancel, activity.photoHelper is null.
		activity.photoHelper = null;
	}

	@Override
	public void onPickCancelled(int type) {
		// An unknown cancel type shows no message but still reaches the null assignment.
		if (type == 2) {
			activity.showToast("您取消了选择图片");
		} else if (type == 1) {
			activity.showToast("您取消了拍照");
		} else if (type == 3) {
			activity.showToast("您取消了裁剪");
		}
		activity.photoHelper = null;
	}
}
