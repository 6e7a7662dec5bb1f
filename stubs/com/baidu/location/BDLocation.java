// Replaces the location SDK (com.baidu.location, served by no registry): a plain stand-in, no location device here.
package com.baidu.location;

/** A fix: the province, city and district that the setting vzy.location names (see LocationClient). */
public class BDLocation {

	private final String[] place;

	BDLocation(String[] place) {
		this.place = place;
	}

	public String getProvince() {
		return place[0];
	}

	public String getCity() {
		return place[1];
	}

	public String getDistrict() {
		return place[2];
	}
}
