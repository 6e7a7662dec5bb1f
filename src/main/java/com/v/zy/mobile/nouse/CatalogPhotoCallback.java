/*
 * Ties the photo picker to VZyUploadCatalogActivity's catalog grid with a limit of five pictures,
 * using the insert position as it stands at construction.
 */
package com.v.zy.mobile.nouse;

/** The table-of-contents photo picked (at most five). */
class CatalogPhotoCallback extends PhotoPickCallback {

	private final VZyUploadCatalogActivity activity;

	CatalogPhotoCallback(VZyUploadCatalogActivity activity) {
		super(activity, activity.photoItems, activity.addButtonItem, activity.catalogGrid, activity.insertPosition, 5);
		this.activity = activity;
	}

	@Override
	void removeCurrentPhoto() {
		activity.removeCurrentPhoto();
	}
}
