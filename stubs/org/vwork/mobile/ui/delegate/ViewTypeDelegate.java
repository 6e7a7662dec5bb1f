// Replaces the maker's framework (org.vwork, served by no registry): the row kinds of a bound list.
package org.vwork.mobile.ui.delegate;

import android.view.View;

public interface ViewTypeDelegate {

	int getItemViewType(View list, int position);

	int getViewTypeCount(View list);
}
