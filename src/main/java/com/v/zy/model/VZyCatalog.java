/*
 * Holds a book's answer catalog as keyed VObjectModel values. The setters put its id, book and
 * uploader. The catalog text and review status are read after checking them with their has
 * methods.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** The answer pictures of a book ("|"-separated) with their review status. */
public class VZyCatalog extends VObjectModel {

	public void setId(long id) {
		put("id", id);
	}

	public void setBookId(long bookId) {
		put("bookId", bookId);
	}

	public void setUploader(long uploader) {
		put("uploader", uploader);
	}

	/**
	 * Check this before getCatalog, since catalog may be absent.
	 */
	public boolean hasCatalog() {
		return has("catalog");
	}

	public String getCatalog() {
		return getString("catalog");
	}

	public boolean hasStatus() {
		return has("status");
	}

	public int getStatus() {
		return getInt("status");
	}
}
