// Replaces the maker's framework (org.vwork, served by no registry): screen parameters held in-process.
package org.vwork.mobile.ui;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.vwork.utils.base.VParams;

/**
 * Parameters hold models and listeners, so they stay in this process; the intent carries only their number.
 */
public final class VParamStore {

	private static final String EXTRA = "org.vwork.params";
	private static final Map<Integer, VParams> stored = new HashMap<Integer, VParams>();
	private static int lastId;

	private VParamStore() {
	}

	public static Intent intent(Context context, Class<?> target, VParams params) {
		stored.put(++lastId, params);
		return new Intent(context, target).putExtra(EXTRA, lastId);
	}

	/** The parameters the intent carries, or empty ones (every key then reads its default). */
	static VParams get(Intent intent) {
		VParams params = stored.get(intent.getIntExtra(EXTRA, 0));
		return params != null ? params : new VParams();
	}

	static void release(Intent intent) {
		stored.remove(intent.getIntExtra(EXTRA, 0));
	}
}
