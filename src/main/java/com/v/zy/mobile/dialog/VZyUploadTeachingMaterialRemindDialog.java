/*
 * Asks the user to choose between two actions in a two-button layout and reports the choice to a
 * ConfirmListener. Each button first dismisses the dialog, then calls onChoice or onConfirm.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.ConfirmListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.confirm_add_book)
public class VZyUploadTeachingMaterialRemindDialog extends AVDialog implements ViewClickListener {
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.btn_choice)
	private Button choiceButton;
	/**
	 * Must be non-null by the time either button is clicked, because onClick calls it without a
	 * check.
	 */
	private ConfirmListener listener;
	
	public VZyUploadTeachingMaterialRemindDialog(ConfirmListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		if(!AppContext.useDefaultDialogStyle)initStyle();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews(){
		super.initViews();
	}

	@Override
	public void onClick(View v) {
		// Clicks on any view other than the two buttons do nothing.
		if(v == choiceButton){
			dismissDialog();
			listener.onChoice();
		}else if(v == commitButton){
			dismissDialog();
			listener.onConfirm();
		}
	}
	
}
