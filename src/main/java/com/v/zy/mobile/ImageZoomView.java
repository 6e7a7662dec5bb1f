/*
 * A ZoomState is shared with a touch listener, which sets zoom or pan and calls notifyObservers;
 * that reaches update, which only invalidates, so each frame is worked out afresh from the state
 * in onDraw.
 */
package com.v.zy.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/** Draws a bitmap fitted into the view, zoomed and panned as its ZoomState says, and redraws when the state changes. */
public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF target = new RectF();
	private Bitmap image;
	private ZoomState zoomState;

	public ImageZoomView(Context context) {
		super(context);
	}

	public void setImage(Bitmap image) {
		this.image = image;
		invalidate();
	}

	/**
	 * The old state is detached first so it no longer redraws this view; a null state throws at
	 * addObserver.
	 */
	public void setZoomState(ZoomState state) {
		if (zoomState != null) {
			zoomState.deleteObserver(this);
		}
		zoomState = state;
		zoomState.addObserver(this);
		invalidate();
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image == null || zoomState == null) {
			return;
		}
		// Fit scale times zoom: a 400x200 image in a 200x200 view at zoom 2 gives min(0.5, 1) * 2
		// = 1, drawn 400x200.
		float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight())
				* zoomState.getZoom();
		float width = image.getWidth() * scale;
		float height = image.getHeight() * scale;
		// The pan point lands on the view centre: for that example with pan 0.5, left = 100 - 0.5
		// * 400 = -100.
		float left = getWidth() / 2f - zoomState.getPanX() * width;
		float top = getHeight() / 2f - zoomState.getPanY() * height;
		target.set(left, top, left + width, top + height);
		canvas.drawBitmap(image, null, target, paint);
	}
}
