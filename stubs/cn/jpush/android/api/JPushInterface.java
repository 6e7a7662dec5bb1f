// Replaces the push SDK (cn.jpush, served by no registry): a plain stand-in, no push service here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	/** There is no push service to tell: the alias is taken as set (code 0). */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		callback.gotResult(0, alias, null);
	}
}
