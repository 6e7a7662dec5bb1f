/*
 * Plain holder of a located place's province, city and district names. Each field starts null and
 * is set on its own through its setter, with no check.
 */
package com.v.zy.other;

/** Where the device was located: province, city and district names. */
public class UserLocation {

	private String province;
	private String city;
	private String district;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
