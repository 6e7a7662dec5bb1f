package com.v.zy.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.scan.camera.BeepManager;
import com.v.zy.mobile.scan.camera.CameraManager;
import com.v.zy.mobile.scan.decoding.CaptureActivityHandler;
import com.v.zy.mobile.scan.decoding.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Scans a barcode with the camera and posts the result as a notification.
 * 
 */
public final class CaptureActivity extends Activity implements Callback {

	/**
	 * Tag for every log line written by this activity.
	 */
	private static final String LOG_TAG = CaptureActivity.class
			.getSimpleName();

	private CameraManager cameraManager;
	private CaptureActivityHandler handler;
	private Rect cropRect = null;
	private boolean hasSurface = false;
	private InactivityTimer inactivityTimer;
	private Vector decodeFormats;
	private String characterSet;

	public Handler getHandler() {
		return handler;
	}

	private BeepManager beepManager;
	private ImageView scanLine;
	private TranslateAnimation scanLineAnimation;
	private SurfaceView preview = null;
	private RelativeLayout container;
	/**
	 * The rect for scan windows.
	 */
	private RelativeLayout cropView;
	/**
	 * Selects which notification the scan result is posted as.
	 */
	private int uploadMode = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_normal_capture);
		// Without an "upload" extra the mode is 0. Values 0 to 4 each pick a notification in
		// handleDecode, and any other value posts nothing.
		uploadMode = getIntent().getIntExtra("upload", 0);
		// initialize all the variables
		preview = (SurfaceView) findViewById(R.id.capture_preview);
		container = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// The scan line slides from the top of its parent to 90% of the parent's height and does
		// not move sideways.
		scanLineAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.90f);
		// Each sweep takes 4.5 seconds and then jumps back to the top, repeating until the
		// animation is cleared in onPause or onDestroy.
		scanLineAnimation.setDuration(4500);
		scanLineAnimation.setRepeatCount(TranslateAnimation.INFINITE);
		scanLineAnimation.setRepeatMode(TranslateAnimation.RESTART);

		Button backBtn = (Button) findViewById(R.id.button_back);
		backBtn.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		cameraManager = CameraManager.get(getApplication());
		// The handler is dropped here so that initCamera builds a fresh one for this resume.
		handler = null;
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(preview.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			preview.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
		scanLine.startAnimation(scanLineAnimation);
	}

	@Override
	protected void onPause() {
		// The handler is stopped and cleared before the camera driver is closed.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// While the surface still exists the callback stays registered, so surfaceDestroyed can
		// still reset hasSurface.
		if (!hasSurface) {
			preview.getHolder().removeCallback(this);
		}
		scanLine.clearAnimation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		scanLine.clearAnimation();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(LOG_TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// This guard stops the camera from being set up twice when surfaceCreated follows a resume
		// that already did it.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param bundle
	 *            The extras
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();

		// The crop size and the decoded text are added to the bundle from the decode handler.
		bundle.putInt("width", cropRect.width());
		bundle.putInt("height", cropRect.height());
		bundle.putString("result", rawResult.getText());
		String result = rawResult.getText();
		// Empty decoded text only shows a toast. The activity finishes in both cases.
		if (result.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
		} else {
			// Mode 0 posts "9044", which is the notification VZyAddBookBarcodeActivity is tagged
			// to receive.
			if (uploadMode == 0) {
				AppContext.getMainActivity().postEvent("9044", result);
			} else if (uploadMode == 1) {
				AppContext.getMainActivity().postEvent("9042", result);
			} else if (uploadMode == 2) {
				AppContext.getMainActivity().postEvent("9056", result);
			} else if (uploadMode == 3) {
				AppContext.getMainActivity().postEvent("9067", result);
			} else if (uploadMode == 4) {
				AppContext.getMainActivity().postEvent("9068", result);
			}
		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// If the driver is already open, the camera is not opened again and no new handler or crop
		// rect is made.
		if (cameraManager.isOpen()) {
			Log.w(LOG_TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats,
						characterSet);
			}
			// The crop rect is computed only after the driver is open, because it reads the screen
			// resolution from cameraManager.
			initCropRect();
		} catch (IOException ioe) {
			Log.w(LOG_TAG, ioe);
			showErrorDialog();
		} catch (RuntimeException e) {
			Log.w(LOG_TAG, "Unexpected error initializing camera", e);
			showErrorDialog();
		}
	}

	private void showErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("相机打开出错，请稍后重试");
		builder.setPositiveButton("确定", new OkClickListener(this));
		builder.setOnCancelListener(new CancelClickListener(this));
		builder.show();
	}

	/**
	 * Get the rect to crop image
	 * 
	 * @return rect to crop image
	 */
	public Rect getCropRect() {
		return cropRect;
	}

	/**
	 * Init the crop rect, which is represent the rect showed in the screen, the
	 * size we should crop the image received from the backend camera.
	 */
	private void initCropRect() {
		int screenHeight = cameraManager.getScreenResolution().y;
		int screenWidth = cameraManager.getScreenResolution().x;
		int[] windowRect = new int[2];
		cropView.getLocationInWindow(windowRect);
		int left = windowRect[0];
		// The location is taken in window coordinates, so the status bar height is subtracted to
		// measure from below it.
		int top = windowRect[1] - getStatusBarHeight();
		int rectWidth = cropView.getWidth();
		int rectHeight = cropView.getHeight();
		// The container's width is scaled against the y of the screen resolution, and its height
		// against x. For example, a container 1080 wide with y of 720 maps a left of 540 to 360.
		int finalHeight = container.getWidth();
		int finalWidth = container.getHeight();
		left = left * screenHeight / finalHeight;
		top = top * screenWidth / finalWidth;
		rectWidth = rectWidth * screenHeight / finalHeight;
		rectHeight = rectHeight * screenWidth / finalWidth;
		cropRect = new Rect(left, top, left + rectWidth, top + rectHeight);
	}

	/**
	 * Reads the status bar height through reflection and returns 0 if any step of the lookup
	 * throws.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

}
