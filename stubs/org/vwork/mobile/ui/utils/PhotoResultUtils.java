// Replaces the maker's framework (org.vwork, served by no registry): the result of a camera or gallery pick.
package org.vwork.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/** Turns the result of the pick that a photo config describes into a call of the picker callback. */
public class PhotoResultUtils {

	/** File: the picture's file; the camera writes it, a picture picked from the gallery is copied into it. */
	public static final VParamKey PHOTO_FILE = new VParamKey(null);
	/** Boolean: the picture comes from the camera (true) or from the gallery (false). */
	public static final VParamKey FROM_CAMERA = new VParamKey(Boolean.FALSE);

	/** Does nothing without a config (no pick was started). */
	public static void handleResult(Activity activity, VParams config, ImagePicker.Callback callback,
			int requestCode, int resultCode, Intent data) {
		if (config == null) {
			return;
		}
		boolean fromCamera = (Boolean) config.get(FROM_CAMERA);
		if (resultCode != Activity.RESULT_OK) {
			callback.onPickCancelled(fromCamera ? 1 : 2);
			return;
		}
		File file = (File) config.get(PHOTO_FILE);
		try {
			if (!fromCamera) {
				if (data == null || data.getData() == null) {
					callback.onPickError("没有选中图片");
					return;
				}
				copy(activity.getContentResolver().openInputStream(data.getData()), file);
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap == null) {
				callback.onPickError("图片无法读取");
			} else {
				callback.onImagePicked(bitmap);
			}
		} catch (IOException e) {
			callback.onPickError(e.getMessage());
		}
	}

	private static void copy(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
