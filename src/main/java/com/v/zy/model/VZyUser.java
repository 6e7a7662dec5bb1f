/*
 * Holds a user as keyed VObjectModel values. The getters read the id, nickname, score, nested
 * grade, head portrait and place names. The setters fill a profile with province, city, county,
 * school, grade, sex, type and openId. Location and school are written as ids but read back as
 * names.
 */
package com.v.zy.model;

import org.vwork.model.VObjectModel;

/** A user of the app. */
public class VZyUser extends VObjectModel {

	public long getId() {
		return getLong("id");
	}

	public void setId(long id) {
		put("id", id);
	}

	public String getNickname() {
		return getString("nickname");
	}

	public int getScore() {
		return getInt("score");
	}

	/**
	 * Passes a new VZyGrade to getModel on each call, so each call returns its own grade object.
	 */
	public VZyGrade getGrade() {
		return getModel("grade", new VZyGrade());
	}

	public boolean hasHeadPortrait() {
		return has("headPortrait");
	}

	public String getHeadPortrait() {
		return getString("headPortrait");
	}

	public void setProvinceId(long provinceId) {
		put("provinceId", provinceId);
	}

	public void setCityId(long cityId) {
		put("cityId", cityId);
	}

	public void setCountyId(long countyId) {
		put("countyId", countyId);
	}

	public void setSex(int sex) {
		put("sex", sex);
	}

	public void setSchoolId(long schoolId) {
		put("schoolId", schoolId);
	}

	/**
	 * schoolName can be written and read, while the province and city are written only as ids.
	 */
	public void setSchoolName(String schoolName) {
		put("schoolName", schoolName);
	}

	public void setGradeId(long gradeId) {
		put("gradeId", gradeId);
	}

	public void setType(int type) {
		put("type", type);
	}

	public void setOpenId(String openId) {
		put("openId", openId);
	}

	public String getProvinceName() {
		return getString("provinceName");
	}

	/**
	 * Check cityName with this before getCityName; provinceName has no such check.
	 */
	public boolean hasCityName() {
		return has("cityName");
	}

	public String getCityName() {
		return getString("cityName");
	}

	public String getSchoolName() {
		return getString("schoolName");
	}
}
