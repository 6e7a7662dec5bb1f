// Replaces the maker's framework (org.vwork, served by no registry): an image view that zooms and pans by touch.
package org.vwork.mobile.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Shows its image fitted and centred; two fingers zoom it (up to 4 times), one finger pans the zoomed image. */
public class VScaleImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final RectF imageRect = new RectF();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	private int dragPointer = MotionEvent.INVALID_POINTER_ID;
	private float lastX;
	private float lastY;

	public VScaleImageView(Context context) {
		this(context, null);
	}

	public VScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
				float factor = target / zoom;
				zoom = target;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** True when the image's left side is shown, so it cannot pan further that way. */
	public boolean isAtLeftEdge() {
		return getDrawable() == null || mapImage().left >= -1f;
	}

	/** True when the image's right side is shown. */
	public boolean isAtRightEdge() {
		return getDrawable() == null || mapImage().right <= getWidth() + 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragPointer = event.getPointerId(0);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int index = event.findPointerIndex(dragPointer);
			if (index >= 0) {
				float x = event.getX(index);
				float y = event.getY(index);
				if (!scaleDetector.isInProgress() && getDrawable() != null) {
					matrix.postTranslate(x - lastX, y - lastY);
					keepInView();
				}
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int up = event.getActionIndex();
			if (event.getPointerId(up) == dragPointer) {
				int other = up == 0 ? 1 : 0;
				dragPointer = event.getPointerId(other);
				lastX = event.getX(other);
				lastY = event.getY(other);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPointer = MotionEvent.INVALID_POINTER_ID;
			break;
		}
		return true;
	}

	/** Fits the whole image into the view, centred. ImageView's constructor calls in before the fields are set. */
	private void fit() {
		Drawable drawable = getDrawable();
		if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		float scale = Math.min(getWidth() / width, getHeight() / height);
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	/** Centres an image smaller than the view and keeps a larger one covering it. */
	private void keepInView() {
		RectF rect = mapImage();
		matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	private RectF mapImage() {
		Drawable drawable = getDrawable();
		imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(imageRect);
		return imageRect;
	}
}
