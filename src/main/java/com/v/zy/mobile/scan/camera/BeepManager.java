/*
 * Plays a beep and a short vibration for each read. The tone generator is made on the first call
 * and kept for later calls; close frees it, and the next call makes a new one.
 */
package com.v.zy.mobile.scan.camera;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** A short beep and vibration when a bar code has been read. */
public final class BeepManager {

	private final Activity activity;
	private ToneGenerator tone;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (tone == null) {
			try {
				// Volume 80 of 100 on the music stream; where audio cannot be opened this throws,
				// and the read only vibrates.
				tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
			} catch (RuntimeException noAudio) {
				tone = null;
			}
		}
		if (tone != null) {
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(200);
		}
	}

	public synchronized void close() {
		if (tone != null) {
			tone.release();
			tone = null;
		}
	}
}
