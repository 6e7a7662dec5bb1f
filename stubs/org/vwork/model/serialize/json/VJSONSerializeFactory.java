// Replaces the maker's framework (org.vwork, served by no registry): turns models to and from JSON.
package org.vwork.model.serialize.json;

import org.vwork.model.VJSON;

public class VJSONSerializeFactory {

	private static final VJSONSerializeFactory instance = new VJSONSerializeFactory();

	public static VJSONSerializeFactory getInstance() {
		return instance;
	}

	/** JSON text of a model, a list or a plain value. */
	public Object serialize(Object model) {
		return VJSON.write(model);
	}

	/** Fills target (a VObjectModel or VArrayModel) from JSON text, an org.json value or another model; returns it. */
	public Object deserialize(Object data, Object target) {
		return VJSON.fill(VJSON.read(data instanceof String ? data : VJSON.toJson(data)), target);
	}
}
