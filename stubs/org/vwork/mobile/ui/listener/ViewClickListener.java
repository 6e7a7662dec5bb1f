// Replaces the maker's framework (org.vwork, served by no registry): the receiver of taps on bound views.
package org.vwork.mobile.ui.listener;

import android.view.View;

/** A class that implements it gets the taps on its @VViewTag / @VViewsTag views. */
public interface ViewClickListener {

	void onClick(View view);
}
