/*
 * Shows a single remote image by URL in a scaling view, with the title fixed. The download is
 * handed to DownloadImageUtil with the "book" argument and an ImageHolder for this activity.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ImageButton;

import com.v.zy.R;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.utils.base.VParamKey;

/**
 * The layout is shared with VZyShowNoUploadImageActivity, which is why a delete button exists and
 * initView hides it.
 */
@VLayoutTag(value = R.layout.show_no_upload_image, initParent = true)
public class VZyShowSingleImageActivity extends VZyTitle2Activity{

	public static final VParamKey imageUrl=new VParamKey(null);
	@VViewTag(value=R.id.image)
	VScaleImageView imageView;
	
	@VViewTag(value=R.id.btn_delete)
	private ImageButton deleteButton;
	
	@Override
	protected void initView() {
		super.initView();
		
		//隐藏删除按钮
		deleteButton.setVisibility(View.GONE);
		
		this.setTitleText("查看图片");
		String url=(String) getParam(imageUrl);
		DownloadImageUtil imageUtil = new DownloadImageUtil(this, "book");
		imageUtil.download(url, new ImageHolder(this));
	}
}
