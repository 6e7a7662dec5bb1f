// Replaces the maker's framework (org.vwork, served by no registry): a pager that leaves a swipe to its page while the page can still scroll.
package org.vwork.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.vwork.mobile.ui.listener.ScrollCheckListener;

public class VViewPager extends ViewPager {

	private ScrollCheckListener scrollCheck;
	private float downX;

	public VViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnInterceptTouchListener(ScrollCheckListener scrollCheck) {
		this.scrollCheck = scrollCheck;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scrollCheck != null) {
			float dx = event.getX() - downX;
			// Two fingers zoom the page; one finger pans it while it can scroll that way.
			if (event.getPointerCount() > 1 || (dx != 0 && scrollCheck.canScroll(dx > 0))) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
