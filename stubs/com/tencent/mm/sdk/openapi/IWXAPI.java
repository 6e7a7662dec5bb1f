// Replaces the WeChat SDK (com.tencent.mm.sdk, served by no registry): a plain stand-in, no WeChat here.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();
}
