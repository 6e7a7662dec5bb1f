package com.v.zy.other;

import android.app.Activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.listener.ShareListener;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * Asks the server whether a version newer than the app's exists; the listener hears 1 with the newer version's name,
 * 2 when the app is up to date, or 3 when the server cannot be reached.
 */
public class UpdateTask {

	public UpdateTask(Activity activity, final ShareListener listener) {
		AppContext.getApiClient().checkVersion("h", AppContext.appSettings.getVersionName(),
				new RequestCallback(activity instanceof UiTask ? (UiTask) activity : null) {
					@Override
					protected void taskSucceed(VReqResultContext resultContext) {
						if (Boolean.TRUE.equals(resultContext.getArg(0))) {
							listener.onAction(1, resultContext.getArg(1));
						} else {
							listener.onAction(2, null);
						}
					}

					@Override
					protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
						listener.onAction(3, null);
					}
				});
	}
}
