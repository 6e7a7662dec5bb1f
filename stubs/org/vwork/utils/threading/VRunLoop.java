// Replaces the maker's framework (org.vwork, served by no registry): a background thread that runs posted work.
package org.vwork.utils.threading;

import android.os.HandlerThread;

/** A thread with its own looper: once started, work is posted to it with new Handler(getLooper()). */
public class VRunLoop extends HandlerThread {

	public VRunLoop() {
		super("VRunLoop");
	}
}
