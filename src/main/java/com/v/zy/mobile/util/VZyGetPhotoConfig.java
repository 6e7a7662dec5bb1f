package com.v.zy.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.vwork.mobile.ui.utils.PhotoResultUtils;
import org.vwork.utils.base.VParams;

/** Starts taking a picture (camera or album) and describes it for PhotoResultUtils.handleResult. */
public class VZyGetPhotoConfig {

	/** Request codes of the camera and the album. */
	public static final int CAMERA = 1;
	public static final int ALBUM = 2;

	/** Starts the camera (writing into photo) or the album, as fromCamera says. */
	public static VParams createConfig(Activity activity, File photo, File crop, File scaled, boolean fromCamera,
			int size) {
		return createConfig(activity, photo, crop, scaled, fromCamera, size, false);
	}

	/** startedByCaller: the caller has started the pick itself; only the config is made. */
	public static VParams createConfig(Activity activity, File photo, File crop, File scaled, boolean fromCamera,
			int size, boolean startedByCaller) {
		if (!startedByCaller) {
			if (fromCamera) {
				activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
						MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)), CAMERA);
			} else {
				activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), ALBUM);
			}
		}
		return new VParams().set(PhotoResultUtils.PHOTO_FILE, photo).set(PhotoResultUtils.FROM_CAMERA, fromCamera);
	}
}
