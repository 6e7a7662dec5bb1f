package com.v.zy.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shows images from URLs. */
public class MyBitmapUtils {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Shows loadingRes, loads the image on a background thread and shows it, or failRes if it cannot be loaded. A view
	 * that was given another URL meanwhile (a reused list row) keeps the later one.
	 */
	public static void display(Context context, final ImageView view, final String url, int loadingRes,
			final int failRes) {
		view.setImageResource(loadingRes);
		view.setTag(url);
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(view.getTag())) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							view.setImageResource(failRes);
						}
					}
				});
			}
		}.start();
	}

	/** The same with no image while loading or after a failure. */
	public static void display(Context context, ImageView view, String url) {
		display(context, view, url, 0, 0);
	}

	private static Bitmap load(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
