/*
 * Two handlers share one loop. The camera sends a preview frame to the decode thread's handler,
 * which decodes it and posts DECODED or FAILED back to this main-thread handler. FAILED asks for
 * the next frame, and DECODED ends the loop and passes the result to the activity. The running
 * flag, set and read on the main thread, stops the loop once a code is read or quitSynchronously
 * is called, and replies that arrive after that are dropped.
 */
package com.v.zy.mobile.scan.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.v.zy.mobile.activity.CaptureActivity;
import com.v.zy.mobile.scan.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: asks the camera for preview frames, decodes each on a decode thread with zxing, and hands the first
 * bar code read to the activity's handleDecode (on the main thread).
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * What codes of the messages: FRAME goes to the decode thread, while DECODED and FAILED come
	 * back to this handler.
	 */
	private static final int FRAME = 1;
	private static final int DECODED = 2;
	private static final int FAILED = 3;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decoder;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	/** decodeFormats: the formats to read (null: the product and 1D codes and QR); characterSet may be null. */
	public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		// Bound to the main looper, so handleMessage, and with it handleDecode, runs on the UI
		// thread whatever thread builds this handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		@SuppressWarnings("unchecked")
		Collection<BarcodeFormat> formats = decodeFormats != null ? decodeFormats : EnumSet.of(BarcodeFormat.EAN_13,
				BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
				BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		// Started before getLooper, which returns null for a thread that has not started.
		decodeThread.start();
		decoder = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			}
		};
		// Only one frame is asked for at a time; each later one is requested when the previous
		// frame comes back as FAILED.
		requestFrame();
	}

	private void requestFrame() {
		CameraManager.get(activity.getApplication()).requestPreviewFrame(decoder, FRAME);
	}

	/** On the decode thread. */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The whole frame is scanned: offsets 0,0 and size width x height over the luminance
			// plane of the NV21 bytes.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					width, height, 0, 0, width, height, false))));
		} catch (ReaderException notFound) {
			result = null;
		} finally {
			// Clears the reader's state after every frame, read or not.
			reader.reset();
		}
		// Posted to this handler, so the reply crosses back to the main thread.
		obtainMessage(result != null ? DECODED : FAILED, result).sendToTarget();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == DECODED) {
			// Cleared before handleDecode, so a FAILED message still queued requests no further
			// frame.
			running = false;
			activity.handleDecode((Result) message.obj, new Bundle());
		} else {
			requestFrame();
		}
	}

	/** Stops decoding and waits for the decode thread to end. */
	public void quitSynchronously() {
		running = false;
		decodeThread.quit();
		try {
			// Waits at most 500 ms. A reply posted after that is ignored because running is false,
			// and the removals below take out those already queued.
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODED);
		removeMessages(FAILED);
	}
}
