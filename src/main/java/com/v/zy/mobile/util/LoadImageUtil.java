package com.v.zy.mobile.util;

/**
 * The image loading of a list screen. Its pictures are shown through MyBitmapUtils, which keeps none of them, so
 * release() has nothing to free when the screen closes.
 */
public class LoadImageUtil {

	public void release() {
	}
}
