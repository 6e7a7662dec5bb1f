// Replaces the maker's framework (org.vwork, served by no registry): the activity base.
package org.vwork.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * An activity built from its annotations: onCreate reads the params (readParams), sets the @VLayoutTag layout,
 * binds the @VViewTag / @VViewsTag fields and routes their taps to onClick, runs initData, gives the bound lists
 * of a VAdapterListener their ItemAdapter, and runs initView. After that it receives the notifications that its
 * @VNotificationTag lists, until it is destroyed.
 */
public class AVActivity extends FragmentActivity implements UiTask, ViewClickListener, NotificationListener {

	private VParams params;
	private int runningRequests;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (isTranslucent()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		params = VParamStore.get(getIntent());
		readParams();
		View content = VBinder.inflate(getClass(), getLayoutInflater(), null);
		if (content != null) {
			setContentView(content);
			VBinder.bind(this, AVActivity.class, content, VBinder.clicks(this));
		}
		initData();
		VBinder.setAdapters(this, AVActivity.class);
		initView();
		VNotifications.register(this);
	}

	@Override
	protected void onDestroy() {
		VNotifications.unregister(this);
		if (isFinishing()) {
			VParamStore.release(getIntent());
		}
		super.onDestroy();
	}

	/** Reads the launch params; getParam works from here on. */
	protected void readParams() {
	}

	/** Runs after the views are bound and before the lists get their adapters. */
	protected void initData() {
	}

	protected void initView() {
	}

	protected boolean isFullScreen() {
		return false;
	}

	protected boolean isTranslucent() {
		return false;
	}

	/** Back pressed: returns true when the activity has handled it (the main screen does). */
	protected boolean handleExit() {
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!handleExit()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onNotification(String name, Object data) {
	}

	/** The launch param of the key, or the key's default value. */
	public Object getParam(VParamKey key) {
		return params.get(key);
	}

	public VParams createParams(VParamKey key, Object value) {
		return new VParams().set(key, value);
	}

	public Intent createIntent(Class<?> target, VParams params) {
		return VParamStore.intent(this, target, params);
	}

	public Intent newIntent(Class<?> target) {
		return new Intent(this, target);
	}

	public void openActivity(Class<?> target) {
		startActivity(newIntent(target));
	}

	public void openDialog(AVDialog dialog) {
		VBinder.openDialog(getSupportFragmentManager(), dialog);
	}

	/** Delivers onNotification(name, data) to every live activity, dialog and page whose tag lists the name. */
	public void postEvent(String name, Object data) {
		VNotifications.post(name, data);
	}

	/** A page of a VPageView. */
	protected Fragment createFragment(AVVirtualActivity page) {
		return page;
	}

	public AVActivity getHostActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean isLoading() {
		return runningRequests > 0;
	}

	@Override
	public void requestStarted() {
		runningRequests++;
	}

	@Override
	public void requestFinished() {
		if (runningRequests > 0) {
			runningRequests--;
		}
	}
}
