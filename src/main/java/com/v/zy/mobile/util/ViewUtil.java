/*
 * Reads screen sizes in pixels through the application instance's resources and window service, so
 * each method can be called without a view or activity of its own.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.v.zy.mobile.VZyApplication;

/** Sizes of the screen, in pixels. */
public class ViewUtil {

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when getIdentifier
	 * finds no such resource and gives id 0.
	 */
	public static int getStatusBarHeight() {
		int id = VZyApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id == 0 ? 0 : VZyApplication.getInstance().getResources().getDimensionPixelSize(id);
	}

	/** The whole screen's height, bars included. */
	public static int getScreenHeight() {
		// getRealSize fills the point with the display's full size without taking off system bars,
		// unlike the display metrics that the methods below read.
		Point size = new Point();
		((WindowManager) VZyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRealSize(size);
		return size.y;
	}

	/** The height the app's windows can use. */
	public static int getDisplayHeight() {
		return VZyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Reads the width in pixels from the same resource display metrics that getDisplayHeight uses.
	 */
	public static int getScreenWidth() {
		return VZyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}
}
