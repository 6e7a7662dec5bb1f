// Replaces the maker's framework (org.vwork, served by no registry): the source of the rows of a bound list.
package org.vwork.mobile.ui.listener;

import android.view.View;

import org.vwork.mobile.ui.VAdapterItem;

/** A class that implements it gets an ItemAdapter on each of its bound lists and grids. */
public interface VAdapterListener {

	VAdapterItem createViewHolder(View list, int position, int viewType);

	int getItemCount(View list);
}
