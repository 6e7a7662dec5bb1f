// Replaces the push SDK's alias callback (cn.jpush, served by no registry): a plain stand-in.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
