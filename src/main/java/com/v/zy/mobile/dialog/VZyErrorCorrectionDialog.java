/*
 * Collects the error-report text. Commit trims it, refuses it with a toast when empty, and
 * otherwise hands it to the listener and closes; cancel just closes.
 */
package com.v.zy.mobile.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.v.zy.R;
import com.v.zy.mobile.listener.ShareDialogListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** "纠错": the user describes an error in the answers; the text goes to the screen's onErrorCorrectionSubmit. */
@VLayoutTag(R.layout.error_correction_dialog)
public class VZyErrorCorrectionDialog extends AVDialog implements ViewClickListener {

	@VViewTag(R.id.edit_info)
	private EditText infoEdit;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;

	private final ShareDialogListener listener;

	public VZyErrorCorrectionDialog(ShareDialogListener listener) {
		initStyle();
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (view == commitButton) {
			// Trimmed, so text made only of spaces counts as empty.
			String info = infoEdit.getText().toString().trim();
			if (info.length() == 0) {
				showToast("请输入纠错内容");
				// The dialog stays open so the user can type.
				return;
			}
			// The listener gets the trimmed text before the dialog closes.
			listener.onErrorCorrectionSubmit(info);
			dismissDialog();
		} else if (view == cancelButton) {
			dismissDialog();
		}
	}
}
