package com.v.zy.mobile.listener;

import com.v.zy.model.VZyCatalog;

/** Receives the catalog (answer pictures of a book) as the server holds it after a change. */
public interface CatalogListener {

	void onCatalogUpdated(VZyCatalog catalog);

	void onCatalogUploaded(VZyCatalog catalog);
}
