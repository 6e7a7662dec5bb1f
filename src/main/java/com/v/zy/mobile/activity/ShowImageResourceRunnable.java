/*
 * Runnable that shows the img_answer drawable in the ImageHolder activity's imageView, on the UI
 * thread.
 */
package com.v.zy.mobile.activity;

import com.v.zy.R;

class ShowImageResourceRunnable implements Runnable {
	ShowImageResourceRunnable(ImageHolder holder) {
		this.holder = holder;
	}

	final ImageHolder holder;

	@Override
	public void run() {
		holder.activity.imageView.setImageResource(R.drawable.img_answer);
	}
}
