package com.v.zy.mobile.util;

import android.graphics.Bitmap;

import com.v.zy.mobile.VZyException;

/** The result of a DownloadImageUtil download, on the main thread; operation 2: the download has ended. */
public interface DImageLoaderCallback {

	void exceptionThrowed(VZyException e, int operation, String url);

	/** bitmap is null and e says why when the image could not be loaded. */
	void done(Bitmap bitmap, int operation, VZyException e, String url);
}
