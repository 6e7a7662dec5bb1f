package com.v.zy.mobile.listener;

/** The photo source chooser's host: the row labels and the source picked (0 camera, 1 album). */
public interface ActivityCallback {

	void startPhoto(int source);

	String getEntryName(int index, int type);
}
