// Replaces the location SDK (com.baidu.location, served by no registry): a plain stand-in, no location device here.
package com.baidu.location;

/** A fix; none is ever made here (listeners get null), so it knows no place. */
public class BDLocation {

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}
}
