/*
 * Ties the photo picker to VZyUploadAnswerActivity with a limit of two pictures, using the insert
 * position as it stands at construction.
 */
package com.v.zy.mobile.nouse;

/** The answer photo picked (at most two). */
class AnswerPhotoCallback extends PhotoPickCallback {

	private final VZyUploadAnswerActivity activity;

	AnswerPhotoCallback(VZyUploadAnswerActivity activity) {
		super(activity, activity.photoItems, activity.addButtonItem, activity.gridView, activity.insertPosition, 2);
		this.activity = activity;
	}

	@Override
	void removeCurrentPhoto() {
		activity.removeCurrentPhoto();
	}
}
