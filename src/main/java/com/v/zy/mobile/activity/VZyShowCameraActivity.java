/*
 * Shows a photo from a local file path full-screen, decoded at a reduced sample size aimed at 1024
 * by 1024. initView wires the back button to finish and starts LoadPhotoTask. The task decodes the
 * file on a background thread and hands the bitmap to the image view in onPostExecute.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.show_local_photo)
public class VZyShowCameraActivity extends AVUMActivity {
	
	public static final VParamKey imagePathKey = new VParamKey(null); //type = String
	
	private VScaleImageView imageView;
	private ImageButton backButton;
	
	@Override
	protected void initView() {
		super.initView();
		
		imageView = (VScaleImageView)findViewById(R.id.image_full);
		backButton = (ImageButton)findViewById(R.id.button1);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		LoadPhotoTask loadPhototask = new LoadPhotoTask();
		// Wrapping the path in a String[] makes doInBackground's Object... parameter receive that
		// array itself, so it can be cast back to String[].
		loadPhototask.execute(new String[]{(String)getParam(imagePathKey)});
		
	}
	
	
	public Bitmap decodeSampledBitmap(Uri selectedImage, int reqWidth, int reqHeight) throws IOException {
	
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
	
		// The first pass reads only the bounds, not the pixels. The stream is opened again for the
		// real decode; each stream is closed after its pass.
		try (InputStream in = getContext().getContentResolver().openInputStream(selectedImage)) {
			BitmapFactory.decodeStream(in, null, options);
		}
	
		// Example: a 4000x3000 image with 1024x1024 gives ceil(3.91)=4 and ceil(2.93)=3, so
		// inSampleSize is 4. Scaling applies when either side exceeds the request; at 3000x800,
		// inSampleSize is 3.
		int widthWanted = (int) Math.ceil((float) options.outWidth / (float) reqWidth);
		int heightWanted = (int) Math.ceil((float) options.outHeight / (float) reqHeight);
	
		// When both ratios are 1 or less, inSampleSize keeps its default and the full image is
		// decoded.
		if (widthWanted > 1 || heightWanted > 1) {
			if (widthWanted > heightWanted)
				options.inSampleSize = widthWanted;
			else
				options.inSampleSize = heightWanted;
		}
	
		// Reset so the second pass decodes pixels, not only the bounds.
		options.inJustDecodeBounds = false;
	
		try (InputStream in = getContext().getContentResolver().openInputStream(selectedImage)) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}
	
	
	public class LoadPhotoTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {

			return decodeImages((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {

			// onPostExecute runs on the main thread, where the image view can be updated.
			showBitmap((Bitmap)result);
		}

		protected Bitmap decodeImages(String... imagePaths) {
			Bitmap bm = null;
			if (imagePaths != null) {

				try {
					// Each path overwrites bm, so only the last decoded image is returned; with
					// the single path from initView, that is the one shown.
					for (int i = 0; i < imagePaths.length; i++) {
						// 解码压缩图片
						bm = decodeSampledBitmap(Uri.fromFile(new File(imagePaths[i])), 1024, 1024);
					}
				}
				catch (IOException e) {
					// On a read failure the error is printed, and whatever was decoded before is
					// returned, or null if nothing was.
					e.printStackTrace();
				}

			}
			return bm;
		}


		protected void showBitmap(Bitmap resultBitmap) {
			super.onPostExecute(resultBitmap);

			//把图片加载到视图
			if (resultBitmap != null) {

				// A null result leaves the image view unchanged.
				System.out.println("image " + imageView + "   " + resultBitmap);
				imageView.setImageBitmap(resultBitmap);
			}

		}
	}



}
