package com.v.zy.mobile.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.v.zy.mobile.VZyException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Downloads images into a folder of the app's files (kept for offline use) and decodes them. */
public class DownloadImageUtil {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final File folder;
	private volatile boolean cancelled;

	/** folder: under the app's pictures folder, where the downloaded answers are kept and deleted. */
	public DownloadImageUtil(Activity activity, String folder) {
		this.folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
	}

	/** Callbacks of downloads still under way are dropped. */
	public void cancel() {
		cancelled = true;
	}

	/** The saved copy is used when it exists; the callback gets done(.., 2, ..) on the main thread. */
	public void download(final String url, final DImageLoaderCallback callback) {
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				VZyException error = null;
				try {
					File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
					if (!file.isFile()) {
						save(url, file);
					}
					bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap == null) {
						file.delete();
						error = new VZyException("图片无法读取");
					}
				} catch (IOException e) {
					error = new VZyException("图片下载失败");
				}
				final Bitmap result = bitmap;
				final VZyException failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled) {
							callback.done(result, 2, failure, url);
						}
					}
				});
			}
		}.start();
	}

	private static void save(String url, File file) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		InputStream in = new URL(url).openStream();
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				data.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			data.writeTo(out);
		} finally {
			out.close();
		}
	}
}
