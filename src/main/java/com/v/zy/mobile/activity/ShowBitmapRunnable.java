/*
 * Runnable that puts a bitmap into the ImageHolder activity's imageView over a black background;
 * it changes views, so it runs on the UI thread.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.R;

class ShowBitmapRunnable implements Runnable {
	final ImageHolder holder;

	ShowBitmapRunnable(ImageHolder holder, Bitmap bitmap) {
		this.holder = holder;
		this.bitmap = bitmap;
	}

	final Bitmap bitmap;

	@Override
	public void run() {
		holder.activity.imageView.setImageBitmap(bitmap);
		holder.activity.imageView.setBackgroundColor(holder.activity.getResources().getColor(R.color.black));
	}
}
