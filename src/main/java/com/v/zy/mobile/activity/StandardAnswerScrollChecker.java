/*
 * Decides whether the zoomable image on the answer pager's current page may still scroll in the
 * requested direction. It returns true unless the VScaleImageView already sits at the left edge
 * (for leftToRight) or at the right edge.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.R;

import org.vwork.mobile.ui.listener.ScrollCheckListener;
import org.vwork.mobile.ui.widget.VScaleImageView;

class StandardAnswerScrollChecker implements ScrollCheckListener {
	final VZyShowStandardAnswerActivity activity;

	StandardAnswerScrollChecker(VZyShowStandardAnswerActivity	activity) {
		 this.activity = activity;
	}

	@Override
	public boolean canScroll(boolean leftToRight) {
		View pageView = (View) activity.pageViews.get(activity.pager.getCurrentItem());
		VScaleImageView imageView = (VScaleImageView) pageView.findViewById(R.id.image);
		return leftToRight ? !imageView.isAtLeftEdge() : !imageView.isAtRightEdge();
	}
}
