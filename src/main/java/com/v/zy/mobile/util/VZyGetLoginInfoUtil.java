package com.v.zy.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyUser;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** Keeps the signed-in user on the device, so that the next start signs the user in again. */
public class VZyGetLoginInfoUtil {

	private static final String PREFS = "login_info";
	private static final String USER = "user";

	/** Signs in the user kept on the device, if any, and refreshes the user from the server ("9005" when done). */
	public static void getLoginInfo(final AVActivity activity) {
		String json = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(USER, null);
		if (json == null) {
			return;
		}
		VZyUser user = new VZyUser();
		VJSONSerializeFactory.getInstance().deserialize(json, user);
		AppContext.setCurrentUser(user);
		AppContext.getApiClient().refreshUserInfo("h", user.getId(), new RequestCallback(activity) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				AppContext.setCurrentUser(resultContext.getModelArg(0, new VZyUser()));
				activity.postEvent("9005", null);
			}
		});
	}

	/** Keeps the user (null forgets it). */
	public static void saveLoginInfo(Context context, VZyUser user) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		if (user == null) {
			editor.remove(USER);
		} else {
			editor.putString(USER, (String) VJSONSerializeFactory.getInstance().serialize(user));
		}
		editor.apply();
	}
}
