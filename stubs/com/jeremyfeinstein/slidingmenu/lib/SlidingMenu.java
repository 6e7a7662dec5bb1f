// Replaces the SlidingMenu library (com.jeremyfeinstein.slidingmenu, served by no registry): a small side menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies under the activity's content on the left. A drag to the right that starts at the left edge of the
 * content (anywhere on it in touch mode 1) pulls the content aside and shows the menu; a drag back or a tap on the
 * content that is still in view closes it. The menu fades in while it is pulled open.
 */
public class SlidingMenu extends FrameLayout {

	/** attachToActivity: the menu slides under the activity's content view. */
	public static final int SLIDING_CONTENT = 1;

	private static final int TOUCHMODE_FULLSCREEN = 1;
	private static final float EDGE_DP = 24;

	private final FrameLayout behind;
	private View content;
	private int behindOffset;
	private int touchModeAbove;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	/** 0 closed .. 1 open. */
	private float openFraction;

	private final int touchSlop;
	private boolean tracking;
	private boolean dragging;
	private float downX;
	private float startFraction;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		behind.setVisibility(View.INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The side of the menu; this replacement has the left one (0) only, the side the app uses. */
	public void setMode(int mode) {
	}

	/** The width of the content that stays in view while the menu is open. */
	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		requestLayout();
	}

	/** 1: a drag anywhere on the content opens the menu; any other mode: only a drag from its left edge. */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setShadowWidthRes(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
	}

	public void setShadowDrawable(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes, getContext().getTheme());
	}

	/** How far the menu is faded (0 not at all .. 1 fully) while it is closed; it fades in as it opens. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Puts the activity's content view above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** Opens the menu. */
	public void showMenu() {
		setOpenFraction(1);
	}

	/** Closes the menu. */
	public void showContent() {
		setOpenFraction(0);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void setOpenFraction(float fraction) {
		openFraction = Math.max(0, Math.min(1, fraction));
		if (content != null) {
			content.setTranslationX(openFraction * menuWidth());
		}
		behind.setVisibility(openFraction > 0 ? View.VISIBLE : View.INVISIBLE);
		behind.setAlpha(1 - fadeDegree * (1 - openFraction));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		behind.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setOpenFraction(openFraction);
	}

	/** Whether a drag may start at x: on the content in view while open, at its left edge (or anywhere) while closed. */
	private boolean canStartAt(float x) {
		if (openFraction > 0) {
			return x >= openFraction * menuWidth();
		}
		return touchModeAbove == TOUCHMODE_FULLSCREEN || x <= EDGE_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tracking = canStartAt(event.getX());
			dragging = false;
			downX = event.getX();
			startFraction = openFraction;
			// While the menu is open, the content in view takes no taps: a tap there closes the menu.
			return tracking && openFraction > 0;
		case MotionEvent.ACTION_MOVE:
			if (tracking && Math.abs(event.getX() - downX) > touchSlop) {
				dragging = true;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return tracking;
		case MotionEvent.ACTION_MOVE:
			if (tracking && (dragging || Math.abs(event.getX() - downX) > touchSlop)) {
				dragging = true;
				setOpenFraction(startFraction + (event.getX() - downX) / Math.max(1, menuWidth()));
			}
			return tracking;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (tracking) {
				setOpenFraction(dragging && openFraction > 0.5f ? 1 : 0);
			}
			tracking = false;
			dragging = false;
			return true;
		default:
			return tracking;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (openFraction > 0 && shadow != null && content != null) {
			int right = (int) (content.getLeft() + content.getTranslationX());
			shadow.setBounds(right - shadowWidth, 0, right, getHeight());
			shadow.draw(canvas);
		}
	}
}
