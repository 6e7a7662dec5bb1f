// Replaces the maker's framework (org.vwork, served by no registry): the source of the pages of a VPageView.
package org.vwork.mobile.ui.listener;

import android.support.v4.app.Fragment;

import org.vwork.mobile.ui.widget.VPageView;

/** Implemented by the activity that holds a VPageView. */
public interface VPageAdapter {

	Fragment[] createPageFragments(VPageView view);
}
