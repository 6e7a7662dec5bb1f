package com.v.zy.mobile.activity;

import android.app.Activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyServerResult;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.mobile.ui.UiTask;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/**
 * A request callback for an activity: on success, onTransact gets a VZyServerResult holding reply arg 0 as JSON.
 * The waiting overlay covers the activity from the time the request is sent until its reply arrives.
 */
public abstract class VZyHttpCallback extends RequestCallback {

	/** The sender handed to onTransact (its callers do not read it). */
	public static class VHttpTransaction {
	}

	private final Activity activity;

	public VZyHttpCallback(Activity activity) {
		super(activity instanceof UiTask ? (UiTask) activity : null);
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	@Override
	public void requestSent() {
		super.requestSent();
		if (activity instanceof AVActivity) {
			AppContext.showLoadingDialog((AVActivity) activity);
		}
	}

	@Override
	public void onReqResult(VReqResultContext resultContext) {
		AppContext.dismissLoadingDialog(activity);
		super.onReqResult(resultContext);
	}

	public abstract void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data);

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyServerResult result = new VZyServerResult();
		result.resultData = (String) VJSONSerializeFactory.getInstance().serialize(resultContext.getArg(0));
		onTransact(new VHttpTransaction(), result);
	}
}
