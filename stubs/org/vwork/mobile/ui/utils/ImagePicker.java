// Replaces the maker's framework (org.vwork, served by no registry): the picture pick callback.
package org.vwork.mobile.ui.utils;

import android.graphics.Bitmap;

/** Holds the callback of a picture taken with the camera or picked from the gallery (see PhotoResultUtils). */
public final class ImagePicker {

	private ImagePicker() {
	}

	public interface Callback {

		void onImagePicked(Bitmap bitmap);

		void onPickError(String message);

		/** type: 1 camera, 2 gallery pick, 3 crop. */
		void onPickCancelled(int type);
	}
}
