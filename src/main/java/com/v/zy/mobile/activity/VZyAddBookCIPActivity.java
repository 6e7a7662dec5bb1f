/*
 * Second photo step of a book application: it receives a VZyApplyBook and an add/edit flag, lets
 * the user take or pick a CIP photo, stores that photo's path on the book and forwards both to the
 * barcode screen. The photo choice dialog is opened with this activity as its ActivityCallback.
 * startPhoto builds the AnswerImage helper and the photoParams that onActivityResult later hands
 * to PhotoResultUtils, so startPhoto must run before a result arrives. photoHelper is the shared
 * state: null means no photo, and it is recycled when it is dropped and on finish.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.batchSelection.BatchSelector;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.ActivityCallback;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.other.AnswerImage;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.File;
import java.io.IOException;

import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.PhotoResultUtils;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * 添加教材CIP
 * 
 */
@VLayoutTag(initParent = true, value = R.layout.add_book_cip)
@VNotificationTag({ "9045", "9019" })
public class VZyAddBookCIPActivity extends VZyTitleBackOtherActivity implements
		ActivityCallback, NotificationListener {
	// Both keys are filled by the cover screen: BOOK_PARAM with the VZyApplyBook, STATUS_PARAM
	// with a Boolean that is true when adding.
	public static final VParamKey BOOK_PARAM = new VParamKey(null);
	public static final VParamKey STATUS_PARAM = new VParamKey(null);
	// Holds the current photo's files and bitmap; its image path is what goes into the book.
	AnswerImage photoHelper;
	// Config from the latest startPhoto call, read again when the picker or camera returns.
	private VParams photoParams;

	@VViewTag(R.id.image_example)
	private ImageView exampleImage;
	@VViewTag(R.id.btn_upload_1)
	private Button uploadButton;
	@VViewTag(R.id.btn_cover_photo)
	ImageButton coverPhotoButton;
	BatchSelector imageLoader = new BatchSelector(this);
	private VZyApplyBook applyBook;// 教材

	private boolean isNew = true;// 添加还是修改

	@Override
	protected void initView() {
		super.initView();
		setTitleText("上传CIP");
		setRightButton(false, "下一步");
		applyBook = (VZyApplyBook) getParam(BOOK_PARAM);
		// Unboxing: a missing STATUS_PARAM throws here, so the field's default true never survives
		// initView.
		isNew = (Boolean) getParam(STATUS_PARAM);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == coverPhotoButton) {
			// With no photo yet, or a helper whose bitmap is still null, this opens the source
			// chooser. Otherwise it previews the pending image at index 1: the cover, still open below, is 0.
			if (photoHelper == null || photoHelper.getBitmap() == null) {
				openDialog(new VZyFunctionPhotoChoiceDialog(this));
			} else {
				startActivity(createIntent(
						VZyShowNoUploadImageActivity.class,
						createParams(VZyShowNoUploadImageActivity.imagePath,
								photoHelper.getImagePath()).set(
								VZyShowNoUploadImageActivity.answerIndexParam,
								1)));
			}
		} else if (v == exampleImage) {
			// Shows a bundled sample CIP drawable, passed as a resource id rather than a file
			// path.
			startActivity(createIntent(
					VZyShowExampleImageActivity.class,
					createParams(VZyShowExampleImageActivity.imagePathKey,
							R.drawable.example_cip_1)));
		} else if (v == uploadButton) {
			// The in-page upload button and the title's right button share one path.
			onRightButtonClick();
		}
	}

	@Override
	protected void onRightButtonClick() {
		// photoHelper is created in startPhoto as soon as a source is picked; a cancelled or failed
		// capture drops it again (BookCipPickerCallback).
		if (photoHelper == null) {
			showToast("请先拍照");
		} else {
			// The book keeps the photo path; the add/edit flag goes on to the next screen
			// unchanged.
			applyBook.setCip(photoHelper.getImagePath());
			startActivity(createIntent(
					VZyAddBookBarcodeActivity.class,
					createParams(VZyAddBookBarcodeActivity.KEY_APPLY_BOOK, applyBook).set(
							VZyAddBookBarcodeActivity.KEY_IS_NEW, isNew)));
		}
	}

	@Override
	public void onNotification(String message, Object param) {
		// "9019" with param 1 discards the current photo. param must be an Integer or the cast
		// throws.
		if (message.equals("9019")) {
			// Index 1 is the one this screen passes to the preview, so a discard for index 0 is
			// left to the cover screen, which listens for the same message.
			if ((Integer) param == 1) {
				if (photoHelper != null) {
					photoHelper.recycle();
				}
				photoHelper = null;
				coverPhotoButton.setImageBitmap(null);
			}
		} else if (message.equals("9045")) {
			// Each screen of this flow also listens for "9045" and closes itself on it.
			finish();
		}
	}

	@Override
	public void startPhoto(int source) {
		// Each pick builds a new helper, and its file is reset to an empty one by delete then
		// create; an IOException is only printed and the flow continues.
		photoHelper = new AnswerImage(this);
		LogUtils.e(photoHelper.getFile().getPath()
				+ "------------------------------------------------");
		File file = photoHelper.getFile();
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Source 0 launches the camera here, with request code 1; for source 1 createConfig starts
		// the album. Other values leave photoParams as it was.
		if (source == 0) {
			photoParams = VZyGetPhotoConfig.createConfig(this, photoHelper.getFile(),
					photoHelper.getCropFile(), photoHelper.getScaledFile(), true, 100, true);
			Uri uri = Uri.fromFile(photoHelper.getFile());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, VZyGetPhotoConfig.CAMERA);
		} else if (source == 1) {
			photoParams = VZyGetPhotoConfig.createConfig(this, photoHelper.getFile(),
					photoHelper.getCropFile(), photoHelper.getScaledFile(), false, 300);
		}
	}

	@Override
	public String getEntryName(int index, int type) {
		// Labels for the dialog entries come from the shared source list by index; type is not
		// used.
		return (String) AppContext.photoSourceList.get(index);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("------------------------------------------------ Cip");
		// The callback receives this activity, and photoParams are the ones built by the last
		// startPhoto call.
		PhotoResultUtils.handleResult(this, photoParams, new BookCipPickerCallback(this), requestCode,
				resultCode, data);
	}

	@Override
	public void finish() {
		// Recycling here covers every exit, including the close on "9045".
		if (photoHelper != null) {
			photoHelper.recycle();
		}
		super.finish();
	}
}
