/*
 * Shows a fixed tips layout with one close button, styled in onCreate unless the app asks for the
 * default dialog style.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** Tells the user about the study app, which is not installed. */
@VLayoutTag(R.layout.layout_download)
public class VZyDownloadTipsDialog extends AVDialog implements ViewClickListener {
	@VViewTag(R.id.btn_cancel)
	private Button closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppContext.useDefaultDialogStyle) initStyle();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			// Closing only dismisses; nothing else is started from this dialog.
			dismissDialog();
		}
	}
}
