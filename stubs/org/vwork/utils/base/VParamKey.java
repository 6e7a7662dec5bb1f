// Replaces the maker's framework (org.vwork, served by no registry): the key of a screen parameter.
package org.vwork.utils.base;

/** A parameter key; a screen that was not given the parameter reads the key's default value. */
public class VParamKey {

	final Object defaultValue;

	public VParamKey(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
