// Replaces the QQ SDK's result listener (com.tencent.tauth, served by no registry): a plain stand-in.
package com.tencent.tauth;

public interface IUiListener {

	/** response: the JSON object of the answer. */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
