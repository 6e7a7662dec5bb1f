/*
 * Lets the list be pinch-zoomed by scaling the whole view about the gesture's focus point, keeping
 * the zoom between 1 and 3. The scale detector sees every touch event, and touches with more than
 * one pointer are kept from the list's own scrolling.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/** A list that two fingers zoom (1 to 3 times), about the point between them. */
public class ZoomListView extends ListView {

	private final ScaleGestureDetector detector;
	private float scale = 1;

	public ZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector gesture) {
				// Multiplies the running scale by this step's factor and clamps it; at 2.5 a
				// factor of 1.4 gives 3.5, which is cut to 3.
				scale = Math.max(1, Math.min(3, scale * gesture.getScaleFactor()));
				// Setting the pivot before the scale makes the zoom centre on the point between
				// the fingers.
				setPivotX(gesture.getFocusX());
				setPivotY(gesture.getFocusY());
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// With two or more pointers the event is consumed without reaching the ListView, so the
		// list does not scroll during a pinch.
		return event.getPointerCount() > 1 || super.onTouchEvent(event);
	}
}
