// Replaces the location SDK (com.baidu.location, served by no registry): a plain stand-in, no location device here.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no location device: once started, the client reports to its listeners, on the main thread, the fix that the
 * system property vzy.location names ("province,city,district", e.g. 江苏,南京市,鼓楼区), or "no fix" (null) without it.
 */
public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		String setting = System.getProperty("vzy.location");
		final BDLocation fix = setting == null ? null : new BDLocation(setting.split(",", 3));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(fix);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
