// Replaces the maker's framework (org.vwork, served by no registry): the check that a VViewPager asks before it takes a swipe.
package org.vwork.mobile.ui.listener;

public interface ScrollCheckListener {

	/** True while the page itself can still scroll that way, so that the pager leaves the swipe to it. */
	boolean canScroll(boolean leftToRight);
}
