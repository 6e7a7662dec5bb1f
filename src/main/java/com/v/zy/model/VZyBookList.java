/*
 * Typed list of books that can also take in all the books of another list.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyBook. */
public class VZyBookList extends VArrayModel<VZyBook> {

	public VZyBookList() {
		super(VZyBook.class);
	}

	/**
	 * Appends the other list's values after this list's own values, in their order.
	 */
	public void addAll(VZyBookList books) {
		getValues().addAll(books.getValues());
	}
}
