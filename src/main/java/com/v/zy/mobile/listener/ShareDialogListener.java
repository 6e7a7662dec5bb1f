package com.v.zy.mobile.listener;

import org.vwork.common.callback.ActivityCallback;

/**
 * A screen that shares and takes error reports: the share pick (VZyShareDialog), the QQ share's result and the text
 * sent from VZyErrorCorrectionDialog.
 */
public interface ShareDialogListener extends ErrorCorrectionListener, ActivityCallback {

	void onErrorCorrectionSubmit(String content);
}
