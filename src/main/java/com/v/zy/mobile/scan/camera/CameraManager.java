package com.v.zy.mobile.scan.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/** The device's back camera: opens it onto the preview surface and hands preview frames to a handler. */
public final class CameraManager {

	private static CameraManager instance;

	private final Application application;
	private Camera camera;

	private CameraManager(Application application) {
		this.application = application;
	}

	public static synchronized CameraManager get(Application application) {
		if (instance == null) {
			instance = new CameraManager(application);
		}
		return instance;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/** Opens the back camera and starts its preview on the surface; IOException: the device has none. */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera opened = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
		if (opened == null) {
			throw new IOException("no camera");
		}
		camera = opened;
		camera.setPreviewDisplay(holder);
		camera.startPreview();
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** The next preview frame goes to the handler as message what: obj the NV21 bytes, arg1 x arg2 its size. */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		if (camera == null) {
			return;
		}
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera frameCamera) {
				Camera.Size size = frameCamera.getParameters().getPreviewSize();
				handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
			}
		});
	}

	public Point getScreenResolution() {
		Point size = new Point();
		((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		return size;
	}
}
