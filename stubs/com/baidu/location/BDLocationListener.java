// Replaces the location SDK (com.baidu.location, served by no registry): a plain stand-in, no location device here.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
