package com.v.zy.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;

/**
 * Keeps the registration's invite code as it is typed and asks the server whether it exists: the ok icon shows a
 * known code, the "no such code" text an unknown one, neither an empty one.
 */
class InviteCodeWatcher implements TextWatcher {

	final VZyCompleteUserActivity activity;

	InviteCodeWatcher(VZyCompleteUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String code = s.toString();
		activity.inviteCode = code;
		activity.inviteOkIcon.setVisibility(View.GONE);
		activity.inviteNoText.setVisibility(View.GONE);
		if (code.length() == 0) {
			return;
		}
		AppContext.getApiClient().checkInviteCode("h", code, new RequestCallback(activity) {

			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				// A reply for a code that has been typed over since is dropped.
				if (!code.equals(activity.inviteCode)) {
					return;
				}
				boolean exists = (Boolean) resultContext.getArg(0);
				activity.inviteOkIcon.setVisibility(exists ? View.VISIBLE : View.GONE);
				activity.inviteNoText.setVisibility(exists ? View.GONE : View.VISIBLE);
			}
		});
	}
}
