// Replaces the SwipeListView library (com.fortysevendeg.swipelistview, a modified copy served by no registry): a
// small working replacement with the members the app calls.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list with a choice mode (for picking rows to delete), switched through its touch listener. */
public class SwipeListView extends ListView {

	private final TouchListener touchListener = new TouchListener();
	private BaseSwipeListViewListener listener;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	public TouchListener getTouchListener() {
		return touchListener;
	}

	/** Holds the choice mode: setChoiceMode(true) starts it, setChoiceMode(false) ends it, isChoiceMode() tells whether it is on. */
	public class TouchListener {

		private boolean choiceMode;

		public void setChoiceMode(boolean on) {
			if (on == choiceMode) {
				return;
			}
			choiceMode = on;
			if (listener != null) {
				if (on) {
					listener.onChoiceStarted();
				} else {
					listener.onChoiceEnded();
				}
			}
		}

		public boolean isChoiceMode() {
			return choiceMode;
		}
	}
}
