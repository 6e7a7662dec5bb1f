// Replaces the maker's framework (org.vwork, served by no registry): the parameters handed to a screen.
package org.vwork.utils.base;

import java.util.HashMap;
import java.util.Map;

public class VParams {

	private final Map<VParamKey, Object> values = new HashMap<VParamKey, Object>();

	public VParams set(VParamKey key, Object value) {
		values.put(key, value);
		return this;
	}

	/** The value set for the key, or the key's default value. */
	public Object get(VParamKey key) {
		return values.containsKey(key) ? values.get(key) : key.defaultValue;
	}
}
