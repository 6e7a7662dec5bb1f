/*
 * Shows a locally stored image, chosen by file path, decoded through BatchSelector with the screen
 * width as the bound. A delete button, hidden when hideDeleteFlag is set, posts event "9019" with
 * the answer index and closes the screen. onDestroy recycles the decoded bitmap.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.v.zy.R;
import com.v.zy.mobile.batchSelection.BatchSelector;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.other.VZyTitle2Activity;

import java.io.File;
import java.io.FileNotFoundException;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.show_no_upload_image, initParent = true)
public class VZyShowNoUploadImageActivity extends VZyTitle2Activity {
	public static final VParamKey imageName = new VParamKey(null);
	public static final VParamKey answerIndexParam = new VParamKey(null);
	public static final VParamKey hideDeleteFlag=new VParamKey(null);
	public static final VParamKey imagePath = new VParamKey(null);
	@VViewTag(value=R.id.image)
	private VScaleImageView imageView;
	
	@VViewTag(value=R.id.btn_delete)
	private ImageButton deleteButton;
	
	private Bitmap bitmap;
	
	private int answerIndex;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("查看图片");
		
		BatchSelector batch = new BatchSelector(this);

		try {
			// The screen width is passed for both size bounds. If the file is missing, the view
			// stays empty and the rest of initView still runs.
			bitmap = batch.decodeBitmap(
					Uri.fromFile(new File((String)getParam(imagePath))),
					ViewUtil.getScreenWidth(), ViewUtil.getScreenWidth());
			imageView.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The caller must supply an Integer here, or the cast fails.
		this.answerIndex=(Integer) getParam(VZyShowNoUploadImageActivity.answerIndexParam);
		
		// Any non-null value hides the button.
		if(getParam(hideDeleteFlag)!=null){
			deleteButton.setVisibility(View.GONE);
		}else{
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {
			// The event carries answerIndex, and it is posted before finish so the receiver learns
			// which image was deleted.
			postEvent("9019", answerIndex);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled at most once, and the null check covers a failed decode.
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
	}

}
