package com.v.zy.mobile.listener;

/** The operate sheet of an uploaded answer picture: replace it, insert after it, delete it. */
public interface UploadAnswerListener {

	void onPre();

	void onNextPage();

	void onDelete();
}
