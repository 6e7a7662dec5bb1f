// Replaces the maker's framework (org.vwork, served by no registry): a screen that loads a list.
package org.vwork.mobile.ui.listener;

public interface VLoadListener {

	void onLoadEmpty();

	void onRetry();
}
