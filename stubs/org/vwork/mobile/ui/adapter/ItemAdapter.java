// Replaces the maker's framework (org.vwork, served by no registry): the adapter of a bound list.
package org.vwork.mobile.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.delegate.ViewTypeDelegate;
import org.vwork.mobile.ui.listener.VAdapterListener;

/** The rows of a list are the holders its listener creates; a ViewTypeDelegate listener gives the row kinds. */
public class ItemAdapter extends BaseAdapter {

	private final View list;
	private final VAdapterListener listener;

	public ItemAdapter(View list, VAdapterListener listener) {
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return listener.getItemCount(list);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return listener instanceof ViewTypeDelegate ? ((ViewTypeDelegate) listener).getItemViewType(list, position) : 0;
	}

	@Override
	public int getViewTypeCount() {
		return listener instanceof ViewTypeDelegate ? ((ViewTypeDelegate) listener).getViewTypeCount(list) : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VAdapterItem item = convertView != null ? (VAdapterItem) convertView.getTag()
				: listener.createViewHolder(list, position, getItemViewType(position));
		return item.getRowView(this, parent, position);
	}
}
