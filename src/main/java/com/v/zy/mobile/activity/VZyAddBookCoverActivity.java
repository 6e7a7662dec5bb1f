/*
 * First photo step of a book application: it reads an optional sort id, add/edit flag and existing
 * book from one map, lets the user take or pick a cover photo, then builds a fresh VZyApplyBook
 * and opens the CIP screen with it and the flag. As on the CIP screen, startPhoto creates the
 * AnswerImage helper and the photoParams that onActivityResult passes to PhotoResultUtils. The
 * helper is recycled on a discard and on finish.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
import java.util.HashMap;

import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.PhotoResultUtils;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * 教材封面上传
 * 
 */

@VLayoutTag(initParent = true, value = R.layout.add_book_cover)
@VNotificationTag({ "9045", "9019" })
public class VZyAddBookCoverActivity extends VZyTitleBackOtherActivity
		implements ActivityCallback, NotificationListener {
	// A HashMap with optional keys "SORT" (Integer), "STATUS" (Boolean, true when adding) and
	// "BOOK" (VZyApplyBook, read only when editing).
	public static final VParamKey MAP_PARAM = new VParamKey(null);
	AnswerImage photoHelper;
	private VParams photoParams;
	@VViewTag(R.id.btn_cover_photo)
	ImageButton coverPhotoButton;
	@VViewTag(R.id.btn_upload_1)
	private Button uploadButton;
	BatchSelector imageLoader = new BatchSelector(this);

	private boolean isNew = true;// 添加还是修改，true：添加，false：修改
	private int sortId = -1;
	// Only read in edit mode, where a null book makes onRightButtonClick throw, so editing needs
	// the "BOOK" key.
	private VZyApplyBook applyBook = null;

	@Override
	protected void readParams() {
		super.readParams();
		// MAP_PARAM must be present or this throws. Each key is optional: sortId defaults to -1,
		// isNew to true, and applyBook to null.
		HashMap param = (HashMap) getParam(MAP_PARAM);
		if (param.containsKey("SORT")) {
			// Values are cast without checks, so a wrong type throws ClassCastException.
			sortId = (Integer) param.get("SORT");
		}
		if (param.containsKey("STATUS")) {
			isNew = (Boolean) param.get("STATUS");
		}
		if (param.containsKey("BOOK")) {
			applyBook = (VZyApplyBook) param.get("BOOK");
		}
		LogUtils.e(sortId + "----------------------------" + isNew);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("上传封面");
		setRightButton(false, "下一步");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == coverPhotoButton) {
			if (photoHelper == null || photoHelper.getBitmap() == null) {
				openDialog(new VZyFunctionPhotoChoiceDialog(this));
			} else {
				// Index 0 marks the cover; the "9019" handler below matches the same number.
				startActivity(createIntent(
						VZyShowNoUploadImageActivity.class,
						createParams(VZyShowNoUploadImageActivity.imagePath,
								photoHelper.getImagePath()).set(
								VZyShowNoUploadImageActivity.answerIndexParam,
								0)));
			}
		} else if (v == uploadButton) {
			onRightButtonClick();
		}
	}

	@Override
	protected void onRightButtonClick() {
		// photoHelper exists once a source is chosen in startPhoto; a cancelled or failed capture
		// drops it again (BookCoverPickerCallback).
		if (photoHelper == null) {
			showToast("请先拍照");
		} else {
			// A new book is built on every press, with version fixed to "2016". Adding with SORT 5
			// gives sortId 5 and the cover path; editing gives the old id, its sort id or -1 when
			// it has none, and the cover path.
			VZyApplyBook book = new VZyApplyBook();
			book.setVersion("2016");
			if (isNew) {
				book.setCoverPhoto(photoHelper.getImagePath());
				book.setSortId(sortId);
			} else {
				book.setId(applyBook.getId());
				book.setSortId(applyBook.hasSortId() ? applyBook.getSortId()
						: -1);
				book.setCoverPhoto(photoHelper.getImagePath());
			}
			startActivity(createIntent(VZyAddBookCIPActivity.class,
					createParams(VZyAddBookCIPActivity.BOOK_PARAM, book).set(
							VZyAddBookCIPActivity.STATUS_PARAM, isNew)));
		}
	}

	@Override
	public void onNotification(String message, Object param) {
		if (message.equals("9019")) {
			// Only index 0 discards here; index 1 belongs to the CIP screen.
			if ((Integer) param == 0) {
				if (photoHelper != null) {
					photoHelper.recycle();
				}
				photoHelper = null;
				coverPhotoButton.setImageBitmap(null);
			}
		} else if (message.equals("9045")) {
			finish();
		}
	}

	@Override
	public void startPhoto(int source) {
		// A fresh helper per pick, with its file reset to empty; a failed create is only printed.
		photoHelper = new AnswerImage(this);
		LogUtils.e(photoHelper.getFile().getPath() + "-----------------------getPath");
		File file = photoHelper.getFile();
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// createConfig starts the camera or the album (the CIP screen starts its camera itself).
		// Both sources use 300, and any other source value leaves photoParams unchanged.
		if (source == 0) {
			photoParams = VZyGetPhotoConfig.createConfig(this, photoHelper.getFile(),
					photoHelper.getCropFile(), photoHelper.getScaledFile(), true, 300);
		} else if (source == 1) {
			photoParams = VZyGetPhotoConfig.createConfig(this, photoHelper.getFile(),
					photoHelper.getCropFile(), photoHelper.getScaledFile(), false, 300);
		}
	}

	@Override
	public String getEntryName(int index, int type) {
		// Entry labels come from the shared source list; type is ignored.
		return (String) AppContext.photoSourceList.get(index);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("r--------");
		// BookCoverPickerCallback receives this activity; photoParams are those built by the last
		// startPhoto call.
		PhotoResultUtils.handleResult(this, photoParams,
				new BookCoverPickerCallback(this), requestCode, resultCode,
				data);
	}

	@Override
	public void finish() {
		// Recycles the helper on every exit, including "9045".
		if (photoHelper != null) {
			photoHelper.recycle();
		}
		super.finish();
	}
}
