/*
 * Turns touch events into zoom and pan changes on a shared ZoomState, then calls notifyObservers
 * so an observing view redraws; setZoomState must come before the first move.
 */
package com.v.zy.mobile;

import android.view.MotionEvent;
import android.view.View;

/** Touch on an ImageZoomView: one finger pans the image, two fingers zoom it (1 to 8 times). */
public class SimpleZoomListener implements View.OnTouchListener {

	private static final float MAX_ZOOM = 8f;

	private ZoomState zoomState;
	private float lastX;
	private float lastY;
	private float lastSpan;

	public void setZoomState(ZoomState state) {
		zoomState = state;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// the finger that stays when another lifts
		int finger = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		float x = event.getX(finger);
		float y = event.getY(finger);
		float span = 0;
		if (event.getPointerCount() > 1) {
			span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Zoom follows the ratio of finger distances: spans 100 then 150 multiply zoom by 1.5,
			// kept within 1 to 8.
			if (span > 0 && lastSpan > 0) {
				zoomState.setZoom(Math.max(1f, Math.min(MAX_ZOOM, zoomState.getZoom() * span / lastSpan)));
			} else if (span == 0) {
				float zoom = zoomState.getZoom();
				// A 50 px drag in a 500 px wide view at zoom 2 moves panX by 0.05, against the
				// drag.
				zoomState.setPanX(zoomState.getPanX() - (x - lastX) / (view.getWidth() * zoom));
				zoomState.setPanY(zoomState.getPanY() - (y - lastY) / (view.getHeight() * zoom));
			}
			zoomState.notifyObservers();
		}
		lastX = x;
		lastY = y;
		// The lifting event still counts two pointers, so its span is not kept for the next move.
		lastSpan = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : span;
		return true;
	}
}
