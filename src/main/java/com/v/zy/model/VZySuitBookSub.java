package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book of a series, by year, version, grade and subject. */
public class VZySuitBookSub extends VObjectModel {

	public String getVersion() {
		return getString("version");
	}

	public long getBookVersionId() {
		return getLong("bookVersionId");
	}

	public long getGradeId() {
		return getLong("gradeId");
	}

	public long getSubjectId() {
		return getLong("subjectId");
	}
}
