// Replaces the maker's framework (org.vwork, served by no registry): a JSON-object-backed model.
package org.vwork.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** A model whose fields are JSON values by key; typed models read and write keys of their own names. */
public class VObjectModel {

	Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, VJSON.normalize(value));
		}
	}

	public boolean has(String key) {
		return values.get(key) != null;
	}

	public Object get(String key) {
		return values.get(key);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public long getLong(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
	}

	public int getInt(String key) {
		return (int) getLong(key);
	}

	public double getDouble(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : value == null ? 0 : Double.parseDouble(value.toString());
	}

	public boolean getBoolean(String key) {
		Object value = values.get(key);
		return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
	}

	/** The nested object under key seen as the given model (sharing its values), or null. */
	@SuppressWarnings("unchecked")
	public <T extends VObjectModel> T getModel(String key, T model) {
		Object value = values.get(key);
		if (!(value instanceof VObjectModel)) {
			return null;
		}
		if (value.getClass() == model.getClass()) {
			return (T) value;
		}
		model.values = ((VObjectModel) value).values;
		values.put(key, model);
		return model;
	}

	/** The nested array under key seen as the given list (sharing its values), or null. */
	@SuppressWarnings("unchecked")
	public <T extends VArrayModel<?>> T getList(String key, T list) {
		Object value = values.get(key);
		if (!(value instanceof VArrayModel)) {
			return null;
		}
		if (value.getClass() == list.getClass()) {
			return (T) value;
		}
		list.values = ((VArrayModel<?>) value).values;
		values.put(key, list);
		return list;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof VObjectModel && values.equals(((VObjectModel) other).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return VJSON.write(this);
	}
}
