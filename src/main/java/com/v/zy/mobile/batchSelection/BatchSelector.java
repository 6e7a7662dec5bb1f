package com.v.zy.mobile.batchSelection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Decodes picked pictures at a reduced size. */
public class BatchSelector {

	private final Activity activity;

	public BatchSelector(Activity activity) {
		this.activity = activity;
	}

	/** The picture at uri, halved until it fits into reqWidth x reqHeight (null if it is no picture). */
	public Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(uri, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > reqWidth
				|| options.outHeight / options.inSampleSize > reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return decode(uri, options);
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
		InputStream in = activity.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing was written
			}
		}
	}
}
