package com.v.zy.other;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

import org.vwork.mobile.ui.utils.ImagePicker;

/**
 * One answer picture: a remote one (its url) or one taken on this device (its files in the app's cache and the
 * bitmap shown of it).
 */
public class AnswerImage {

	private static long lastPhotoNumber = System.currentTimeMillis();

	private final File file;
	private String url;
	private Bitmap bitmap;
	private String path;

	public AnswerImage(Activity activity) {
		synchronized (AnswerImage.class) {
			file = new File(activity.getCacheDir(), "photo_" + (++lastPhotoNumber) + ".jpg");
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The picture's file (the camera writes it; a picture from the album is copied into it). */
	public File getFile() {
		return file;
	}

	public String getImagePath() {
		return file.getPath();
	}

	public File getCropFile() {
		return new File(file.getParent(), "crop_" + file.getName());
	}

	public File getScaledFile() {
		return new File(file.getParent(), "scaled_" + file.getName());
	}

	/** Frees the bitmap. */
	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	/** The upload screens' photo: the local path it is sent from ("" for the add tile, null until taken). */
	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	/** Where the camera writes the photo (or the album's is copied to). */
	public String getPhotoPath() {
		return file.getPath();
	}

	public String getThumbPath() {
		return getScaledFile().getPath();
	}

	/** Takes the picture into this photo: its bitmap, and its file as the path to send. */
	public ImagePicker.Callback getPhotoListener() {
		return new ImagePicker.Callback() {

			@Override
			public void onImagePicked(Bitmap picked) {
				bitmap = picked;
				path = getPhotoPath();
			}

			@Override
			public void onPickError(String message) {
			}

			@Override
			public void onPickCancelled(int type) {
			}
		};
	}
}
