/*
 * On each page turn it records the index, shows a counter that starts at 1, and looks up the
 * picture URL in paperCache. A cached bitmap is shown at once; otherwise the loading bitmap is
 * shown while the downloader fetches the picture.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.VZyException;
import com.v.zy.mobile.util.DImageLoaderCallback;

/** The test paper turned to a page: "n/count" and its picture, from the test-paper cache or loaded once. */
class TestPaperPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final VZyShowTestPaperActivity activity;

	TestPaperPageChangeListener(VZyShowTestPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int page) {
		activity.selectedIndex = page;
		// page counts from 0, so index 2 of 5 pages reads "3/5".
		activity.pageNumView.setText((page + 1) + "/" + activity.pageCount);
		final String url = AppContext.testPaperUrl + activity.answers.get(page);
		if (activity.paperCache.get(url) != null) {
			activity.setPageImage(activity.paperCache.get(url), page);
			return;
		}
		activity.setPageImage(activity.loadingBitmap, page);
		activity.downloader.download(url, new DImageLoaderCallback() {
			@Override
			public void exceptionThrowed(VZyException e, int operation, String url) {
			}

			@Override
			public void done(Bitmap bitmap, int operation, VZyException e, String loaded) {
				// Only operation 2 with a bitmap is cached and shown. The page captured at the
				// turn is used, so the picture lands on its own page even after later turns.
				if (operation == 2 && bitmap != null) {
					activity.paperCache.put(url, bitmap);
					activity.setPageImage(bitmap, page);
				}
			}
		});
	}
}
