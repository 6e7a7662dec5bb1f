// Replaces the maker's framework (org.vwork, served by no registry): the page change listener of a VViewPager.
package org.vwork.mobile.ui.listener;

import android.support.v4.view.ViewPager;

import org.vwork.mobile.ui.widget.VViewPager;

/**
 * Passes the pager's page changes on to the listener, and also tells it the page the pager shows when it is set
 * (a pager that is given a new adapter reports no selection for its first page).
 */
public class VOnViewPagerChangeListener implements ViewPager.OnPageChangeListener {

	private final ViewPager.OnPageChangeListener listener;
	private boolean selected;

	public VOnViewPagerChangeListener(ViewPager.OnPageChangeListener listener, final VViewPager pager) {
		this.listener = listener;
		// Runs after the code that sets up the pager, so the listener sees that code's state.
		pager.post(new Runnable() {

			@Override
			public void run() {
				if (!selected && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
					onPageSelected(pager.getCurrentItem());
				}
			}
		});
	}

	@Override
	public void onPageSelected(int position) {
		selected = true;
		listener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		listener.onPageScrollStateChanged(state);
	}
}
