package com.v.zy.mobile.listener;

import android.app.Activity;

import com.v.zy.mobile.VZyException;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * A request callback with one result method: done(reply arg 0, null) on success, done(null, exception) on failure.
 * Arg 0 comes filled into the result model when the ApiClient call names one, else as read.
 */
public abstract class VZyCallback extends RequestCallback {

	private Object resultModel;

	public VZyCallback() {
		super(null);
	}

	public VZyCallback(Activity activity) {
		super(activity instanceof UiTask ? (UiTask) activity : null);
	}

	public void setResultModel(Object model) {
		resultModel = model;
	}

	public abstract void done(Object result, VZyException e);

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		done(resultModel == null ? resultContext.getArg(0) : resultContext.getModelArg(0, resultModel), null);
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		done(null, new VZyException(errorMsg));
	}
}
