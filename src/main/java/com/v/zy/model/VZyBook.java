/*
 * Holds a book as keyed VObjectModel values and also serves as the query of book searches. Its
 * setters put the name, grade, subject, series, bar code, page and items per page. Results are
 * read through getters for ids, publisher, follower count and time, download time, cover pictures
 * and the nested catalog of answers. has methods let callers check optional keys such as press,
 * concernNum and the cover pictures before reading them.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A book; also the query of the book searches. */
public class VZyBook extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String name) {
		put("name", name);
	}

	/**
	 * type and bookType are separate keys and are read independently.
	 */
	public int getType() {
		return getInt("type");
	}

	public int getBookType() {
		return getInt("bookType");
	}

	public long getGradeId() {
		return getLong("gradeId");
	}

	public void setGradeId(long gradeId) {
		put("gradeId", gradeId);
	}

	public long getSubjectId() {
		return getLong("subjectId");
	}

	public void setSubjectId(long subjectId) {
		put("subjectId", subjectId);
	}

	public long getBookVersionId() {
		return getLong("bookVersionId");
	}

	public long getVolumesId() {
		return getLong("volumesId");
	}

	/**
	 * The series id is stored as a long here, while VZyApplyBook stores sortId as an int.
	 */
	public void setSortId(long sortId) {
		put("sortId", sortId);
	}

	public void setBarCode(String barCode) {
		put("barCode", barCode);
	}

	/**
	 * page and numPerPage are only written, as paging values of a search query.
	 */
	public void setPage(int page) {
		put("page", page);
	}

	public void setNumPerPage(int numPerPage) {
		put("numPerPage", numPerPage);
	}

	public boolean hasPress() {
		return has("press");
	}

	public String getPress() {
		return getString("press");
	}

	public boolean hasConcernNum() {
		return has("concernNum");
	}

	public int getConcernNum() {
		return getInt("concernNum");
	}

	public String getConcernTime() {
		return getString("concernTime");
	}

	/** When the book's answers were downloaded ("yyyy-MM-dd HH:mm:ss"). */
	public String getApplyTime() {
		return getString("applyTime");
	}

	public boolean hasCoverPhoto() {
		return has("coverPhoto");
	}

	public String getCoverPhoto() {
		return getString("coverPhoto");
	}

	/**
	 * The thumbnail is a separate key from coverPhoto, so either can be present without the other.
	 */
	public boolean hasCoverPhotoThumbnail() {
		return has("coverPhotoThumbnail");
	}

	public String getCoverPhotoThumbnail() {
		return getString("coverPhotoThumbnail");
	}

	public boolean hasCatalogInfo() {
		return has("catalogInfo");
	}

	/**
	 * Passes a new VZyCatalog to getModel on each call, so each call returns its own catalog
	 * object.
	 */
	public VZyCatalog getCatalogInfo() {
		return getModel("catalogInfo", new VZyCatalog());
	}

	/**
	 * Stores the given catalog under catalogInfo, the key getCatalogInfo reads.
	 */
	public void setCatalogInfo(VZyCatalog catalogInfo) {
		put("catalogInfo", catalogInfo);
	}
}
