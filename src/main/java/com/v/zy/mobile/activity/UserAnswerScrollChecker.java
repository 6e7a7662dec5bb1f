/*
 * Lets the swipe handling know whether the current user-answer page's VScaleImageView can still
 * pan toward the requested side. It returns false at the left edge for leftToRight and at the
 * right edge otherwise.
 */
package com.v.zy.mobile.activity;

import android.view.View;

import com.v.zy.R;

import org.vwork.mobile.ui.listener.ScrollCheckListener;
import org.vwork.mobile.ui.widget.VScaleImageView;

class UserAnswerScrollChecker implements ScrollCheckListener {
	final VZyShowUserAnswerActivity activity;

	UserAnswerScrollChecker(VZyShowUserAnswerActivity activity) {
		 this.activity = activity;
	}

	@Override
	public boolean canScroll(boolean leftToRight) {
		View pageView = activity.pageViews.get(activity.pager.getCurrentItem());
		VScaleImageView imageView = (VScaleImageView) pageView.findViewById(R.id.image);
		return leftToRight ? !imageView.isAtLeftEdge() : !imageView.isAtRightEdge();
	}
}
