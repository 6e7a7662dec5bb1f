// Replaces the maker's framework (org.vwork, served by no registry): the tap on a list row.
package org.vwork.mobile.ui.listener;

import android.view.View;

/** A row holder that implements it gets the row tap (view: the row) and the taps on its clickable views. */
public interface VItemClickListener {

	void onItemClick(int position, View view);
}
