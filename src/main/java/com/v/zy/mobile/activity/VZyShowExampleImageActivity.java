/*
 * Shows a drawable resource full-screen under a title bar; imagePathKey carries an int resource
 * id, not a path.
 */
package com.v.zy.mobile.activity;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(initParent = true, value = R.layout.show_example_image)
public class VZyShowExampleImageActivity extends VZyTitle2Activity {
	
	public static final VParamKey imagePathKey = new VParamKey(null); //type = int
	
	private VScaleImageView imageView;
	private int imageResId;
	
	@Override
	protected void readParams() {
		super.readParams();
		
		// The param must be an Integer; a missing one fails on unboxing.
		imageResId = (Integer)getParam(imagePathKey);
	}


	@Override
	protected void initView() {
		super.initView();
		
		imageView = (VScaleImageView)findViewById(R.id.image_full);
		imageView.setImageResource(imageResId);
	}

}
