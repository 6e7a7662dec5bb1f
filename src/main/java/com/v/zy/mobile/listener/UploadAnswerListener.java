package com.v.zy.mobile.listener;

/** The operate sheet of an uploaded answer picture: replace it, insert after it, delete it. */
public interface UploadAnswerListener {

	void onReplaceImage();

	void onInsertImage();

	void onDelete();
}
