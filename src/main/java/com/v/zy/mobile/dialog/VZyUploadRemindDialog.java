/*
 * Shows a fixed prompt in the shared confirm layout telling the user to wait while the upload is
 * reviewed, with the second button hidden. Tapping the full-area layout or the commit button
 * closes the dialog and finishes the activity passed in.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;

import org.vwork.mobile.ui.AVActivity;
import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.confirm)
public class VZyUploadRemindDialog extends AVDialog implements ViewClickListener {
	/**
	 * Kept so a click can finish the screen that opened the dialog, not only the dialog.
	 */
	private AVActivity activity;
	private int requestCode;
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.txt_local)
	private TextView localText;
	@VViewTag(R.id.btn_layout_full)
	private RelativeLayout layoutFull;
	@VViewTag(R.id.btn_choice)
	private Button choiceButton;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	
	public VZyUploadRemindDialog(AVActivity activity,int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Calls initStyle() before the base onCreate, unless AppContext.useDefaultDialogStyle is
		// set.
		if(!AppContext.useDefaultDialogStyle)initStyle();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
		
		titleText.setText("提示");
		localText.setText("请稍等，小互会尽快完成审核");
		// The confirm layout has two buttons, and this prompt offers only one way out.
		choiceButton.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Any other view in the layout is ignored.
		if(v == layoutFull || v == commitButton){
			dismissDialog();
			activity.finish();
		}
	}

}
