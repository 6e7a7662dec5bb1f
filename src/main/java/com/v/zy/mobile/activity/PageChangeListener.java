/*
 * Runs when the pager settles on a page: it stores the page and a one-based count, shows any
 * cached bitmap, and otherwise downloads the page's image into the activity's bitmap array.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.v.zy.mobile.VZyException;
import com.v.zy.mobile.util.DImageLoaderCallback;

/**
 * The standard-answer viewer turned to a page: counts it and shows its picture, loading it the first time (the
 * advice text shows when it cannot be loaded).
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final VZyShowStandardAnswerActivity activity;

	PageChangeListener(VZyShowStandardAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int page) {
		activity.currentPage = page;
		// Counts are one-based, so page 0 shows as 1.
		activity.selectedCount = page + 1;
		activity.refreshCounts();
		// The array is captured so the download replies can tell whether activity.bitmaps was
		// replaced meanwhile; replies for an old array are ignored.
		final Bitmap[] bitmaps = activity.bitmaps;
		activity.setPageImage(bitmaps[page], page);
		if (bitmaps[page] != null) {
			return;
		}
		activity.downloader.download((String) activity.imageUrls.get(page), new DImageLoaderCallback() {
			@Override
			public void exceptionThrowed(VZyException e, int operation, String url) {
				if (operation == 2 && bitmaps == activity.bitmaps) {
					activity.showAdviceText(page);
				}
			}

			@Override
			public void done(Bitmap bitmap, int operation, VZyException e, String url) {
				// Only replies with operation 2 for the captured array change the page; a null
				// bitmap shows the advice text instead.
				if (operation != 2 || bitmaps != activity.bitmaps) {
					return;
				}
				if (bitmap == null) {
					activity.showAdviceText(page);
				} else {
					bitmaps[page] = bitmap;
					activity.setPageImage(bitmap, page);
				}
			}
		});
	}
}
