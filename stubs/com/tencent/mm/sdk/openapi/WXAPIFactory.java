// Replaces the WeChat SDK (com.tencent.mm.sdk, served by no registry): a plain stand-in, no WeChat here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/** WeChat is not installed here, so registering the app id never succeeds and isWXAppInstalled says no. */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}
		};
	}
}
