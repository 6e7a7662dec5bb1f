// Replaces the maker's framework (org.vwork, served by no registry): the dialog base.
package org.vwork.mobile.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.vwork.mobile.ui.listener.ViewClickListener;

/**
 * A dialog built from its annotations: its view is the @VLayoutTag layout with the @VViewTag fields bound (taps go
 * to onClick when the dialog is a ViewClickListener, bound lists of a VAdapterListener get an ItemAdapter); then
 * initViews runs. If it is a NotificationListener, it receives the notifications that its @VNotificationTag lists
 * while it is open.
 */
public class AVDialog extends DialogFragment {

	public AVDialog() {
	}

	/** A plain style: no title, transparent, filling the screen. Dialogs call it before super.onCreate. */
	protected void initStyle() {
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(canCancel());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = VBinder.inflate(getClass(), inflater, container);
		if (view != null) {
			VBinder.bind(this, AVDialog.class, view,
					this instanceof ViewClickListener ? VBinder.clicks((ViewClickListener) this) : null);
			VBinder.setAdapters(this, AVDialog.class);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		VNotifications.register(this);
	}

	@Override
	public void onDestroy() {
		VNotifications.unregister(this);
		super.onDestroy();
	}

	/** Runs once the view is bound and set into the dialog. */
	protected void initViews() {
	}

	/** The fragment whose view is the dialog's content. */
	public Fragment getContentFragment() {
		return this;
	}

	/** Lays the dialog window out over the whole screen (true) or around its content (false). */
	protected void a(boolean fullScreen) {
		int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setLayout(size, size);
	}

	public void dismissDialog() {
		if (isAdded()) {
			dismissAllowingStateLoss();
		}
	}

	/** Whether back or a tap outside closes the dialog. */
	public boolean canCancel() {
		return true;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		onCancelled();
	}

	/** The dialog was closed by back or a tap outside. */
	public void onCancelled() {
	}

	public void openActivity(Class<?> target) {
		startActivity(new Intent(getActivity(), target));
	}

	public void openDialog(AVDialog dialog) {
		VBinder.openDialog(getFragmentManager(), dialog);
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void postEvent(String name, Object data) {
		VNotifications.post(name, data);
	}
}
