package com.v.zy.mobile.util;

import android.app.Activity;
import android.content.Intent;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyAddBookAnswerWorkActivity;
import com.v.zy.mobile.activity.VZyOtherLoginActivity;

import org.vwork.mobile.ui.VParamStore;
import org.vwork.utils.base.VParams;

/** Opens the answer upload of a book for a signed-in user; anyone else is sent to the sign-in. */
public class ForbiddenUploadUtil {

	public static void startIfAllowed(Activity activity, int requestCode, VParams params) {
		if (AppContext.isLoggedIn()) {
			activity.startActivityForResult(
					VParamStore.intent(activity, VZyAddBookAnswerWorkActivity.class, params), requestCode);
		} else {
			activity.startActivity(new Intent(activity, VZyOtherLoginActivity.class));
		}
	}
}
