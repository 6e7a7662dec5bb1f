// Replaces the maker's framework (org.vwork, served by no registry): JSON text <-> models, on Android's org.json.
package org.vwork.model;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** The conversion between JSON and the models, shared by the models and VJSONSerializeFactory. */
public final class VJSON {

	private VJSON() {
	}

	/** A value as the models keep it: whole numbers as Long, others as Double, JSON objects and arrays as models. */
	public static Object normalize(Object value) {
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return ((Number) value).longValue();
		}
		if (value instanceof Float) {
			return ((Float) value).doubleValue();
		}
		if (value instanceof JSONObject) {
			JSONObject json = (JSONObject) value;
			VObjectModel model = new VObjectModel();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				model.put(key, json.isNull(key) ? null : json.opt(key));
			}
			return model;
		}
		if (value instanceof JSONArray) {
			JSONArray json = (JSONArray) value;
			VArrayModel<Object> list = new VArrayModel<Object>();
			for (int i = 0; i < json.length(); i++) {
				list.add(json.isNull(i) ? null : json.opt(i));
			}
			return list;
		}
		return value;
	}

	/** Parses JSON text (or takes an org.json value) into a model, a list or a plain value. */
	public static Object read(Object data) {
		if (data instanceof String) {
			try {
				data = new JSONTokener((String) data).nextValue();
			} catch (JSONException e) {
				throw new IllegalArgumentException("not JSON: " + data, e);
			}
		}
		return normalize(data);
	}

	/** Copies the values of a parsed source into the target model or list and returns the target. */
	public static Object fill(Object source, Object target) {
		if (target instanceof VObjectModel && source instanceof VObjectModel) {
			((VObjectModel) target).values.clear();
			((VObjectModel) target).values.putAll(((VObjectModel) source).values);
		} else if (target instanceof VArrayModel && source instanceof VArrayModel) {
			((VArrayModel<?>) target).values.clear();
			((VArrayModel<?>) target).values.addAll(((VArrayModel<?>) source).values);
		} else {
			return source;
		}
		return target;
	}

	/** The org.json form of a model, list or plain value. */
	public static Object toJson(Object value) {
		try {
			if (value instanceof VObjectModel) {
				JSONObject json = new JSONObject();
				for (Map.Entry<String, Object> entry : ((VObjectModel) value).values.entrySet()) {
					json.put(entry.getKey(), toJson(entry.getValue()));
				}
				return json;
			}
			if (value instanceof VArrayModel || value instanceof List) {
				JSONArray json = new JSONArray();
				for (Object element : value instanceof List ? (List<?>) value : ((VArrayModel<?>) value).values) {
					json.put(toJson(element));
				}
				return json;
			}
			return value == null ? JSONObject.NULL : value;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** JSON text of a model, list or plain value. */
	public static String write(Object value) {
		Object json = toJson(value);
		return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
	}
}
