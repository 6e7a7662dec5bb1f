package com.v.zy.model;

/** The reply of a VZyHttpCallback request: its first reply arg as JSON text. */
public class VZyServerResult {

	public String resultData;
}
