/*
 * Collects answer pictures one at a time, then uploads them. The add button opens a choice dialog,
 * and its startPhoto prepares an AnswerImage and a photo configuration. onActivityResult passes
 * the result to PhotoResultUtils, and a picked picture joins the list. Upload sends every picture
 * path to submitCatalog with the catalog and index parameters, using action 3 when replacing and 1
 * otherwise. On success the listener gets the returned catalog and the screen closes; finish
 * recycles each collected picture.
 */
package com.v.zy.mobile.batchSelection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.ActivityCallback;
import com.v.zy.mobile.listener.CatalogListener;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyCatalog;
import com.v.zy.other.AnswerImage;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;
import java.util.List;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.utils.ImagePicker;
import org.vwork.mobile.ui.utils.PhotoResultUtils;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * Takes up to maxCount answer pictures (camera or album) and uploads them into the catalog at index: inserted
 * there, or in place of the picture there when replaceParam is set. The listener gets the catalog the server holds.
 */
@VLayoutTag(value = R.layout.photogrally, initParent = true)
public class ImageActivity extends VZyTitleBackOtherActivity implements ActivityCallback, VAdapterListener {

	/**
	 * Defaults: no listener or catalog, index 0, at most one picture, and insert rather than
	 * replace.
	 */
	public static final VParamKey listenerParam = new VParamKey(null);
	public static final VParamKey catalogParam = new VParamKey(null);
	public static final VParamKey indexParam = new VParamKey(0);
	public static final VParamKey maxCountParam = new VParamKey(1);
	public static final VParamKey replaceParam = new VParamKey(Boolean.FALSE);

	@VViewTag(R.id.gridView1)
	private GridView photoGrid;
	@VViewTag(R.id.btn_image)
	private Button addButton;
	@VViewTag(R.id.btn_upload)
	private Button uploadButton;
	@VViewTag(R.id.txt_upload_num)
	private TextView countText;

	private final List<AnswerImage> photos = new ArrayList<AnswerImage>();
	/**
	 * The picture being taken: set in startPhoto, and added to photos only once a picked result
	 * arrives.
	 */
	private AnswerImage taking;
	/**
	 * Null unless a take is pending, because onActivityResult clears it after each result.
	 */
	private VParams photoParams;
	/**
	 * Prevents a second submit while one is running; it is reset on both success and failure.
	 */
	private boolean uploading;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("选择答案图片");
		refresh();
	}

	private int maxCount() {
		return (Integer) getParam(maxCountParam);
	}

	private void refresh() {
		// Shows, for example, "2/3" for two pictures out of three, and the add button turns off
		// once the count reaches maxCount.
		countText.setText(photos.size() + "/" + maxCount());
		addButton.setEnabled(photos.size() < maxCount());
		((BaseAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == addButton) {
			openDialog(new VZyFunctionPhotoChoiceDialog(this));
		} else if (v == uploadButton) {
			upload();
		}
	}

	private void upload() {
		// With no pictures, a prompt to take a picture first is shown and nothing is sent.
		if (photos.isEmpty()) {
			showToast("请先拍照");
			return;
		}
		if (uploading) {
			return;
		}
		uploading = true;
		String[] paths = new String[photos.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = photos.get(i).getImagePath();
		}
		// All paths go in one request, in the order they were taken.
		AppContext.getApiClient().submitCatalog("waitRequester", (Boolean) getParam(replaceParam) ? 3 : 1,
				(VZyCatalog) getParam(catalogParam), paths, (Integer) getParam(indexParam), new UploadCallback());
	}

	@Override
	public void startPhoto(int source) {
		// Each take gets a fresh AnswerImage whose files receive the raw, cropped and scaled
		// picture. Source 0 becomes the config's boolean flag.
		taking = new AnswerImage(this);
		photoParams = VZyGetPhotoConfig.createConfig(this, taking.getFile(), taking.getCropFile(),
				taking.getScaledFile(), source == 0, 300);
	}

	@Override
	public String getEntryName(int index, int type) {
		// Dialog entries come from AppContext.photoSourceList by index, and type is not used.
		return (String) AppContext.photoSourceList.get(index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes through handleResult, and photoParams is cleared afterwards,
		// so a later result for the same take finds no parameters.
		PhotoResultUtils.handleResult(this, photoParams, new ImagePicker.Callback() {

			@Override
			public void onImagePicked(Bitmap bitmap) {
				taking.setBitmap(bitmap);
				// Only here does a take count; a cancelled or failed pick leaves photos unchanged.
				photos.add(taking);
				refresh();
			}

			@Override
			public void onPickError(String message) {
				showToast("操作失败: " + message);
			}

			@Override
			public void onPickCancelled(int type) {
			}
		}, requestCode, resultCode, data);
		photoParams = null;
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new PhotoHolder();
	}

	@Override
	public int getItemCount(View list) {
		return photos.size();
	}

	@Override
	public void finish() {
		// recycle is called on every collected picture when the screen closes, whether uploaded or
		// not.
		for (AnswerImage photo : photos) {
			photo.recycle();
		}
		super.finish();
	}

	@VLayoutTag(R.layout.imgsitem)
	public class PhotoHolder extends VAdapterItem {

		@VViewTag(R.id.img)
		private ImageView imageView;

		@Override
		public void bind(int position) {
			imageView.setImageBitmap(photos.get(position).getBitmap());
		}
	}

	private class UploadCallback extends RequestCallback {

		UploadCallback() {
			// This activity serves as the request's UI task.
			super(ImageActivity.this);
		}

		@Override
		protected void taskSucceed(VReqResultContext resultContext) {
			// The flag is reset before the listener runs. The listener gets the catalog from
			// result argument 0, and then the screen closes.
			uploading = false;
			((CatalogListener) getParam(listenerParam)).onCatalogUploaded(
					resultContext.getModelArg(0, new VZyCatalog()));
			finish();
		}

		@Override
		protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
			// The base class handles the failure first; clearing the flag afterwards lets the user
			// tap upload again.
			super.taskFailed(errorCode, errorMsg, resultContext);
			uploading = false;
		}
	}
}
