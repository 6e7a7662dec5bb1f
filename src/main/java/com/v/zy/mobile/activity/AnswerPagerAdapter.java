/*
 * Serves pages straight from the viewer's list, held by reference, so the viewer's changes to it
 * show on the next notifyDataSetChanged.
 */
package com.v.zy.mobile.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The pages of an answer viewer: one view per picture, from the viewer's list of page views. */
class AnswerPagerAdapter extends PagerAdapter {

	private final List<?> pageViews;

	AnswerPagerAdapter(VZyShowStandardAnswerActivity activity) {
		this(activity.pageViews);
	}

	AnswerPagerAdapter(List<?> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, as instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pageViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a changed
		// list of views is never shown stale.
		return POSITION_NONE;
	}
}
