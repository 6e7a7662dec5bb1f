/*
 * Reports whether the VScaleImageView on the test paper pager's current page can scroll further in
 * the asked direction. It answers false only once the image is at that edge.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.R;

import org.vwork.mobile.ui.listener.ScrollCheckListener;
import org.vwork.mobile.ui.widget.VScaleImageView;

class TestPaperScrollChecker implements ScrollCheckListener {
	final VZyShowTestPaperActivity activity;

	TestPaperScrollChecker(VZyShowTestPaperActivity activity) {
		 this.activity = activity;
	}

	@Override
	public boolean canScroll(boolean leftToRight) {
		// pageViews is indexed by the pager's current item, so it needs one view per page, each
		// holding an R.id.image VScaleImageView.
		View pageView = (View) activity.pageViews.get(activity.pager.getCurrentItem());
		VScaleImageView imageView = (VScaleImageView) pageView.findViewById(R.id.image);
		return leftToRight ? !imageView.isAtLeftEdge() : !imageView.isAtRightEdge();
	}
}
