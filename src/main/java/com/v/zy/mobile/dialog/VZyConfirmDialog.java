/*
 * A two-button confirm dialog built from the confirm layout. The constructor stores the texts and
 * the listener, and initViews puts them into the tagged views, hiding cancel in the info-only
 * form. onClick closes the dialog on either button and runs the listener only on confirm.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.TaskListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * A title and a message with cancel and confirm; confirming closes the dialog and runs the listener's action. The
 * info-only form has the confirm button alone.
 */
@VLayoutTag(R.layout.confirm)
public class VZyConfirmDialog extends AVDialog implements ViewClickListener {
	private TaskListener listener;
	private String title;
	private String message;
	private boolean infoOnly;
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.txt_local)
	private TextView messageText;
	@VViewTag(R.id.btn_choice)
	private Button cancelButton;
	@VViewTag(R.id.btn_commit)
	private Button confirmButton;

	/**
	 * The usual form, with both buttons shown.
	 */
	public VZyConfirmDialog(TaskListener listener, String title, String message) {
		this(listener, title, message, false);
	}

	public VZyConfirmDialog(TaskListener listener, String title, String message, boolean infoOnly) {
		this.listener = listener;
		this.title = title;
		this.message = message;
		this.infoOnly = infoOnly;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initStyle is called before super.onCreate, and only when the app does not ask for the
		// default dialog style.
		if (!AppContext.useDefaultDialogStyle) initStyle();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(title);
		messageText.setText(message);
		if (infoOnly) {
			// GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
			cancelButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismissDialog();
		} else if (v == confirmButton) {
			// The dialog is closed before the listener's action runs.
			dismissDialog();
			listener.onTaskStateAction();
		}
	}
}
