package com.v.zy.mobile;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/** Result of registering the signed-in user's id as the push alias; a failure is only logged. */
public class AliasCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code != 0) {
			System.out.println("push alias " + alias + " not set: " + code);
		}
	}
}
