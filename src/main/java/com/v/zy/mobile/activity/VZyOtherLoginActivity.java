/*
 * A tap on the QQ button starts QQ login, and the returned openid goes to signIn. signIn asks the
 * server and either stores the returned user and posts "9005", or opens the completion screen with
 * a new user holding that openid. The screen closes in both cases. The WeChat row warns when
 * WeChat is not installed.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.json.JSONObject;
import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Sign-in with QQ or WeChat. A QQ account the server knows signs its user in and closes the screen; a new one goes
 * on to the registration.
 */
@VLayoutTag(value = R.layout.login, initParent = true)
public class VZyOtherLoginActivity extends VZyTitle2Activity {

	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	@VViewTag(R.id.btn_qq_login)
	private Button qqLoginButton;

	@VViewTag(R.id.wx_login_ll)
	private LinearLayout wxLoginLayout;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("登录");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == qqLoginButton) {
			// Requests the "all" scope; a cancel does nothing and an error shows its message.
			Tencent.createInstance(QQ_APP_ID, getApplicationContext()).login(this, "all", new IUiListener() {

				@Override
				public void onComplete(Object response) {
					// The response is cast to JSONObject, and only its openid is used.
					signIn(((JSONObject) response).optString("openid"));
				}

				@Override
				public void onError(UiError error) {
					showToast(error.errorMessage);
				}

				@Override
				public void onCancel() {
				}
			});
		} else if (v == wxLoginLayout) {
			if (!WXAPIFactory.createWXAPI(this, AppContext.appSettings.getWeChatAppId(), true).isWXAppInstalled()) {
				showToast("您还没有安装微信");
			}
		}
	}

	private void signIn(final String openId) {
		AppContext.getApiClient().login("h", openId, new RequestCallback(this) {

			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				VZyUser user = resultContext.getModelArg(0, new VZyUser());
				// Without a user, a new VZyUser carrying only this openid is handed to
				// VZyCompleteUserActivity.
				if (user != null) {
					AppContext.setCurrentUser(user);
					postEvent("9005", null);
				} else {
					VZyUser newUser = new VZyUser();
					newUser.setOpenId(openId);
					startActivity(createIntent(VZyCompleteUserActivity.class,
							createParams(VZyCompleteUserActivity.USER_PARAM, newUser)));
				}
				// finish runs on both branches, after any new screen has been started.
				finish();
			}
		});
	}
}
