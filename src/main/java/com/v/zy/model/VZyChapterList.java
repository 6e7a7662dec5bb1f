package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyChapter. */
public class VZyChapterList extends VArrayModel<VZyChapter> {

	public VZyChapterList() {
		super(VZyChapter.class);
	}
}
