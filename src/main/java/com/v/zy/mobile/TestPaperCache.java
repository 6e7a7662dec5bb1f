package com.v.zy.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** The test-paper pictures loaded so far, by URL, kept while memory allows (up to 8 MB). */
public class TestPaperCache extends LruCache<String, Bitmap> {

	private static TestPaperCache instance;

	private TestPaperCache() {
		super(8 * 1024 * 1024);
	}

	public static synchronized TestPaperCache getInstance(Context context) {
		if (instance == null) {
			instance = new TestPaperCache();
		}
		return instance;
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		return bitmap.getByteCount();
	}
}
