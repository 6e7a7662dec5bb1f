package com.v.zy.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.mobile.VZyException;
import com.v.zy.mobile.util.DImageLoaderCallback;

/** Shows the downloaded image on the viewer, or the placeholder when it could not be loaded. */
class ImageHolder implements DImageLoaderCallback {

	final VZyShowSingleImageActivity activity;

	ImageHolder(VZyShowSingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void exceptionThrowed(VZyException e, int operation, String url) {
		activity.runOnUiThread(new ShowImageResourceRunnable(this));
	}

	@Override
	public void done(Bitmap bitmap, int operation, VZyException e, String url) {
		if (bitmap == null) {
			exceptionThrowed(e, operation, url);
		} else {
			activity.runOnUiThread(new ShowBitmapRunnable(this, bitmap));
		}
	}
}
