// Replaces the QQ SDK's error (com.tencent.tauth, served by no registry): a plain stand-in.
package com.tencent.tauth;

public class UiError {

	public String errorMessage;
}
