// Replaces the maker's framework (org.vwork, served by no registry): the holder of one list row.
package org.vwork.mobile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.vwork.mobile.ui.adapter.ItemAdapter;
import org.vwork.mobile.ui.listener.VItemClickListener;

/**
 * One row of a bound list: its view is the @VLayoutTag layout with the @VViewTag fields bound. A holder that is a
 * VItemClickListener gets the row tap and the taps on its clickable views.
 */
public abstract class VAdapterItem {

	int position;
	private View view;
	private ItemAdapter adapter;

	public abstract void bind(int position);

	public Context getContext() {
		return view.getContext();
	}

	public ItemAdapter getAdapter() {
		return adapter;
	}

	/** The row view for the position (inflated and bound the first time), after bind(position). */
	public final View getRowView(ItemAdapter adapter, ViewGroup parent, int position) {
		if (view == null) {
			this.adapter = adapter;
			view = VBinder.inflate(getClass(), LayoutInflater.from(parent.getContext()), parent);
			view.setTag(this);
			View.OnClickListener clicks = null;
			if (this instanceof VItemClickListener) {
				clicks = new View.OnClickListener() {

					@Override
					public void onClick(View clicked) {
						((VItemClickListener) VAdapterItem.this).onItemClick(VAdapterItem.this.position, clicked);
					}
				};
			}
			VBinder.bind(this, VAdapterItem.class, view, clicks);
		}
		this.position = position;
		bind(position);
		return view;
	}
}
