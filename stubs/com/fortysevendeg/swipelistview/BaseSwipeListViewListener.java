// Replaces the SwipeListView library (com.fortysevendeg.swipelistview, served by no registry): its listener base.
package com.fortysevendeg.swipelistview;

/** Told when the list's choice mode starts or ends; override what is needed. */
public class BaseSwipeListViewListener {

	public void onChoiceStarted() {
	}

	public void onChoiceEnded() {
	}
}
