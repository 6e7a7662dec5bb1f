package com.v.zy.mobile.listener;

/** The confirm action of VZyConfirmDialog. */
public interface TaskListener {

	void onTaskStateAction();
}
