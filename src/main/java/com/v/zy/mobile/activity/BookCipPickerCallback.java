/*
 * Receives ImagePicker results for the CIP photo of VZyAddBookCIPActivity. A picked bitmap goes to
 * the activity's photoHelper, and a preview decoded from the helper's image path is shown in
 * coverPhotoButton. A null bitmap restores the plus icon instead. Errors and cancels show a toast
 * and set photoHelper to null.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.v.zy.R;

import org.vwork.mobile.ui.utils.ImagePicker;

import java.io.File;
import java.io.FileNotFoundException;

class BookCipPickerCallback implements ImagePicker.Callback {
	BookCipPickerCallback(VZyAddBookCIPActivity activity) {
		this.activity = activity;
	}

	final VZyAddBookCIPActivity activity;

	@Override
	public void onImagePicked(Bitmap originalBmp) {
		activity.photoHelper.setBitmap(originalBmp);// 将结果返回给数据采集对象

		if (originalBmp == null) {
			activity.coverPhotoButton.setImageResource(R.drawable.btn_answer_plus);
			activity.photoHelper.setBitmap(null);

		} else {
			try {
				// The preview is read back from the file at photoHelper.getImagePath(), not taken
				// from originalBmp, and is bounded by 1024 dp by 220 dp in pixels; a missing file
				// only prints the trace and leaves the old button image.
				Bitmap preview = activity.imageLoader.decodeBitmap(Uri.fromFile(new File(activity.photoHelper.getImagePath())),
						VZyAddBookCIPActivity.dpToPx(activity.getContext(), 1024), VZyAddBookCIPActivity.dpToPx(activity.getContext(), 220));
				activity.coverPhotoButton.setImageBitmap(preview);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onPickError(String errMsg) {
		activity.showToast("操作失败: " + errMsg);
		// Error and cancel both drop the picker, so activity.photoHelper is null afterwards.
		activity.photoHelper = null;
	}

	@Override
	public void onPickCancelled(int type) {
		// Each of the type codes 1, 2 and 3 has its own toast; any other code shows no toast but
		// still clears photoHelper below.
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
