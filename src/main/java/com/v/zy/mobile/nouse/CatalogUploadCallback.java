package com.v.zy.mobile.nouse;

import org.vwork.mobile.ui.UiTask;

/** The upload of a book's table-of-contents photos (the paths sent, at most five). */
class CatalogUploadCallback extends PhotoUploadCallback {

	CatalogUploadCallback(VZyUploadCatalogActivity activity, UiTask task, String[] paths) {
		super(activity, task, activity.photoItems, activity.addButtonItem, activity.catalogGrid, 5);
	}
}
