package com.v.zy.mobile;

/**
 * A failed request, with the message it failed with.
 */
public class VZyException extends Exception {

	public VZyException(String message) {
		super(message);
	}
}
