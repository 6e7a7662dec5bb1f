// Replaces the maker's framework (org.vwork, served by no registry): the page change of a VPageView.
package org.vwork.mobile.ui.listener;

import org.vwork.mobile.ui.widget.VPageView;

/** Implemented by the activity that holds a VPageView; oldIndex is -1 when the first page is shown. */
public interface VPageChangedListener {

	void onPageChanged(VPageView view, int oldIndex, int newIndex);
}
