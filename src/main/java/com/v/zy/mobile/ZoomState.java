package com.v.zy.mobile;

import java.util.Observable;

/**
 * The zoom and pan of an ImageZoomView: pan is the point of the image (0..1 of its width and height) shown at the
 * view's centre, zoom 1 fits the whole image. Observers hear of a change on notifyObservers.
 */
public class ZoomState extends Observable {

	private float panX = 0.5f;
	private float panY = 0.5f;
	private float zoom = 1f;

	public float getPanX() {
		return panX;
	}

	public float getPanY() {
		return panY;
	}

	public float getZoom() {
		return zoom;
	}

	public void setPanX(float panX) {
		this.panX = panX;
		setChanged();
	}

	public void setPanY(float panY) {
		this.panY = panY;
		setChanged();
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		setChanged();
	}
}
