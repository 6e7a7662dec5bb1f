// Replaces the maker's framework (org.vwork, served by no registry): a JSON-array-backed list.
package org.vwork.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of JSON values; a typed list sees its object elements as models of its element class. */
public class VArrayModel<T> implements Iterable<T> {

	List<Object> values = new ArrayList<Object>();
	private final Class<?> elementType;

	public VArrayModel() {
		this(null);
	}

	protected VArrayModel(Class<?> elementType) {
		this.elementType = elementType;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		Object value = values.get(index);
		if (value instanceof VObjectModel && elementType != null && value.getClass() != elementType
				&& VObjectModel.class.isAssignableFrom(elementType)) {
			try {
				VObjectModel typed = (VObjectModel) elementType.newInstance();
				typed.values = ((VObjectModel) value).values;
				values.set(index, typed);
				value = typed;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return (T) value;
	}

	public VObjectModel getObjectModel(int index) {
		return (VObjectModel) get(index);
	}

	public int getCount() {
		return values.size();
	}

	public void add(Object value) {
		values.add(VJSON.normalize(value));
	}

	public void insert(int index, Object value) {
		values.add(index, VJSON.normalize(value));
	}

	/** A live view of the elements, typed as get(int) gives them. */
	public List<T> getValues() {
		return new AbstractList<T>() {
			@Override
			public T get(int index) {
				return VArrayModel.this.get(index);
			}

			@Override
			public int size() {
				return values.size();
			}

			@Override
			public T set(int index, T value) {
				T old = get(index);
				values.set(index, VJSON.normalize(value));
				return old;
			}

			@Override
			public void add(int index, T value) {
				values.add(index, VJSON.normalize(value));
			}

			@Override
			public T remove(int index) {
				T old = get(index);
				values.remove(index);
				return old;
			}
		};
	}

	@Override
	public Iterator<T> iterator() {
		return getValues().iterator();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof VArrayModel && values.equals(((VArrayModel<?>) other).values);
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
