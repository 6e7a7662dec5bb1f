// Replaces the maker's framework (org.vwork, served by no registry): a view of swipeable page fragments.
package org.vwork.mobile.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.vwork.mobile.ui.listener.VPageAdapter;
import org.vwork.mobile.ui.listener.VPageChangedListener;

/**
 * Shows the page fragments that its activity (a VPageAdapter) creates, from when it is first attached; the activity,
 * if it is a VPageChangedListener, hears every page change, the first one with oldIndex -1.
 */
public class VPageView extends FrameLayout {

	private final ViewPager pager;
	private int current;
	private boolean started;

	public VPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setId(ViewCompat.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (started) {
					int old = current;
					current = position;
					report(old, position);
				}
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!started && getContext() instanceof VPageAdapter) {
			final Fragment[] pages = ((VPageAdapter) getContext()).createPageFragments(this);
			pager.setOffscreenPageLimit(Math.max(1, pages.length - 1));
			pager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {

				@Override
				public Fragment getItem(int position) {
					return pages[position];
				}

				@Override
				public int getCount() {
					return pages.length;
				}
			});
			pager.setCurrentItem(current, false);
			started = true;
			report(-1, current);
		}
	}

	public void setCurrentItem(int index) {
		if (started) {
			pager.setCurrentItem(index);
		} else {
			current = index;
		}
	}

	private void report(int oldIndex, int newIndex) {
		if (getContext() instanceof VPageChangedListener) {
			((VPageChangedListener) getContext()).onPageChanged(this, oldIndex, newIndex);
		}
	}
}
