package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.ShareListener;
import com.v.zy.mobile.util.AppDownLoadUtil;
import com.v.zy.other.UpdateTask;

import org.vwork.mobile.ui.AVActivity;
import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Checks for a newer version of the app while it is shown. A newer version is told here, with a button that downloads
 * it; "up to date" (2) and "no network" (3) close the dialog and go on to the host activity, a ShareListener.
 */
@VLayoutTag(R.layout.is_update_dialog)
public class VZyUpdateTipsDialog extends AVDialog implements ViewClickListener, ShareListener {
	@VViewTag(R.id.txt_info)
	private TextView infoText;
	@VViewTag(R.id.btn_close)
	private Button closeButton;
	@VViewTag(R.id.btn_commit)
	private Button updateButton;
	private String newVersion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppContext.useDefaultDialogStyle) initStyle();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		new UpdateTask(getActivity(), this);
	}

	@Override
	public void onAction(int result, Object data) {
		if (!isAdded()) {
			// closed by the user before the answer came
			return;
		}
		if (result == 1) {
			infoText.setText("发现新版本：" + data);
			newVersion = (String) data;
			updateButton.setVisibility(View.VISIBLE);
		} else {
			dismissDialog();
			((ShareListener) getActivity()).onAction(result, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			dismissDialog();
		} else if (v == updateButton) {
			dismissDialog();
			AppDownLoadUtil.downloadUpdate((AVActivity) getActivity(), newVersion);
		}
	}
}
