// Replaces the maker's framework (org.vwork, served by no registry): the page base (a screen shown as a fragment).
package org.vwork.mobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * A page built from its annotations, like an activity: its view is the @VLayoutTag layout with the @VViewTag fields
 * bound and their taps routed to onClick; then initData runs, the bound lists of a VAdapterListener get an
 * ItemAdapter, and initViews runs. If it is a NotificationListener, it receives the
 * notifications that its @VNotificationTag lists until destroyed.
 */
public class AVVirtualActivity extends Fragment implements ViewClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = VBinder.inflate(getClass(), inflater, container);
		if (view != null) {
			VBinder.bind(this, AVVirtualActivity.class, view, VBinder.clicks(this));
		}
		initData();
		VBinder.setAdapters(this, AVVirtualActivity.class);
		initViews();
		VNotifications.register(this);
		return view;
	}

	@Override
	public void onDestroy() {
		VNotifications.unregister(this);
		super.onDestroy();
	}

	protected void initData() {
	}

	protected void initViews() {
	}

	/** A page keeps no state of its own to restore; a page that does overrides this. */
	protected void handleInvalidState() {
	}

	@Override
	public void onClick(View view) {
	}

	public VParams createParams(VParamKey key, Object value) {
		return new VParams().set(key, value);
	}

	public Intent createIntent(Class<?> target, VParams params) {
		return VParamStore.intent(getActivity(), target, params);
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
