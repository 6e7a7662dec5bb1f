/*
 * A progress dialog for an answer download. The caller moves the public progressBar, whose range
 * initViews sets to max. Both the cancel button and the dialog's own cancel tell the listener, so
 * it can stop the download.
 */
package com.v.zy.mobile.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.listener.DownloadCancelListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** The progress of an answer download (progressBar, 0..max); cancel or back stops the download. */
@VLayoutTag(R.layout.download_answer_dialog)
public class VZyDownloadAnswerDialog extends AVDialog implements ViewClickListener {

	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.pro_bar)
	public ProgressBar progressBar;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;

	private final DownloadCancelListener listener;
	private final String title;
	private final int max;

	public VZyDownloadAnswerDialog(DownloadCancelListener listener, String title, int max) {
		// Styled in the constructor, unconditionally, unlike the dialogs that check
		// AppContext.useDefaultDialogStyle in onCreate.
		initStyle();
		this.listener = listener;
		this.title = title;
		this.max = max;
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(title);
		progressBar.setMax(max);
	}

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			listener.onDownloadCancel();
			dismissDialog();
		}
	}

	@Override
	public void onCancelled() {
		// Only the listener is told here; the button path above also dismisses the dialog.
		listener.onDownloadCancel();
	}
}
