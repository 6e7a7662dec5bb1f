// Replaces the maker's framework (org.vwork, served by no registry): layouts, bound views, taps and list adapters.
package org.vwork.mobile.ui;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.vwork.mobile.ui.adapter.ItemAdapter;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.utils.VViewsTag;

/** The work that activities, dialogs, pages and row holders share. */
final class VBinder {

	private VBinder() {
	}

	/**
	 * Inflates the layout that the nearest @VLayoutTag of the class chain names (null if there is none). With
	 * initParent it goes into the view with id "container" of the layout of the next tagged superclass.
	 */
	static View inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
		Class<?> tagged = type;
		while (tagged != null && tagged.getAnnotation(VLayoutTag.class) == null) {
			tagged = tagged.getSuperclass();
		}
		if (tagged == null) {
			return null;
		}
		VLayoutTag tag = tagged.getAnnotation(VLayoutTag.class);
		View outer = tag.initParent() ? inflate(tagged.getSuperclass(), inflater, parent) : null;
		if (outer == null) {
			return inflater.inflate(tag.value(), parent, false);
		}
		int containerId = inflater.getContext().getResources().getIdentifier("container", "id",
				inflater.getContext().getPackageName());
		inflater.inflate(tag.value(), (ViewGroup) outer.findViewById(containerId), true);
		return outer;
	}

	/**
	 * Sets the @VViewTag / @VViewsTag fields of the owner's classes below stop to the views of root. Every bound
	 * view but a list gets the click listener, if any; it reacts to taps where its layout or clickable=true
	 * makes it clickable.
	 */
	static void bind(Object owner, Class<?> stop, View root, View.OnClickListener clicks) {
		for (Class<?> type = owner.getClass(); type != null && type != stop; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				VViewTag tag = field.getAnnotation(VViewTag.class);
				VViewsTag tags = field.getAnnotation(VViewsTag.class);
				if (tag != null) {
					View view = root.findViewById(tag.value());
					set(owner, field, view);
					listen(view, tag.clickable(), clicks);
				} else if (tags != null) {
					Object views = Array.newInstance(field.getType().getComponentType(), tags.value().length);
					for (int i = 0; i < tags.value().length; i++) {
						View view = root.findViewById(tags.value()[i]);
						Array.set(views, i, view);
						listen(view, false, clicks);
					}
					set(owner, field, views);
				}
			}
		}
	}

	private static void set(Object owner, Field field, Object value) {
		field.setAccessible(true);
		try {
			field.set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot bind " + field, e);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException("cannot bind " + field + " to " + value, e);
		}
	}

	private static void listen(View view, boolean clickable, View.OnClickListener clicks) {
		if (view == null || clicks == null || view instanceof AdapterView) {
			return;
		}
		boolean wasClickable = view.isClickable();
		view.setOnClickListener(clicks);
		view.setClickable(wasClickable || clickable);
	}

	/** Routes the taps on bound views to the owner's onClick. */
	static View.OnClickListener clicks(final ViewClickListener owner) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				owner.onClick(view);
			}
		};
	}

	/** Gives every bound list or grid of an owner that is a VAdapterListener an ItemAdapter and row taps. */
	static void setAdapters(Object owner, Class<?> stop) {
		if (!(owner instanceof VAdapterListener)) {
			return;
		}
		for (Class<?> type = owner.getClass(); type != null && type != stop; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getAnnotation(VViewTag.class) == null) {
					continue;
				}
				field.setAccessible(true);
				Object view;
				try {
					view = field.get(owner);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (view instanceof AbsListView) {
					AbsListView list = (AbsListView) view;
					list.setAdapter(new ItemAdapter(list, (VAdapterListener) owner));
					list.setOnItemClickListener(ROW_CLICKS);
				}
			}
		}
	}

	private static final AdapterView.OnItemClickListener ROW_CLICKS = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> list, View row, int position, long id) {
			Object holder = row.getTag();
			if (holder instanceof VAdapterItem && holder instanceof VItemClickListener) {
				((VItemClickListener) holder).onItemClick(((VAdapterItem) holder).position, row);
			}
		}
	};

	static void openDialog(FragmentManager manager, AVDialog dialog) {
		manager.beginTransaction().add(dialog, null).commitAllowingStateLoss();
	}
}
