package com.v.zy.mobile.listener;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.vwork.comm.request.VHttpPostRequester;
import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * Receives the reply of an ApiClient call on the main thread: code 0 goes to taskSucceed, any other code to
 * taskFailed. The task (may be null) is told when the request starts and when its reply arrives.
 */
public abstract class RequestCallback implements VHttpPostRequester.VReqListener {

	private static final List<RequestCallback> pending = new ArrayList<RequestCallback>();

	private final UiTask task;

	public RequestCallback(UiTask task) {
		this.task = task;
	}

	/** The screen the request runs for, or null. */
	public UiTask getTask() {
		return task;
	}

	/** Called by ApiClient when the request is sent. */
	public void requestSent() {
		pending.add(this);
		if (task != null) {
			task.requestStarted();
		}
	}

	@Override
	public void onReqResult(VReqResultContext resultContext) {
		boolean released = !pending.remove(this);
		if (task != null) {
			task.requestFinished();
		}
		if (released) {
			return;
		}
		if (resultContext.getCode() == 0) {
			taskSucceed(resultContext);
		} else {
			taskFailed(resultContext.getCode(), resultContext.getMsg(), resultContext);
		}
	}

	protected abstract void taskSucceed(VReqResultContext resultContext);

	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		if (task != null && errorMsg != null) {
			task.showToast(errorMsg);
		}
	}

	/** Drops the waiting callbacks of screens that are closing: their replies are no longer handed on. */
	public static void release() {
		for (Iterator<RequestCallback> it = pending.iterator(); it.hasNext();) {
			UiTask task = it.next().task;
			if (task != null && task.getContext() instanceof Activity && ((Activity) task.getContext()).isFinishing()) {
				it.remove();
			}
		}
	}
}
