// Replaces the maker's framework (org.vwork, served by no registry): the result callback of a QQ share.
package org.vwork.common.callback;

public interface ActivityCallback {

	void onComplete(int code, Object data);

	void onError(String message);

	void onCancel();
}
