package com.v.zy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import org.vwork.comm.request.VHttpPostRequester;

import server.Server;

/** Test support: the server replacement on this machine, and waiting until requests and the main looper settle. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Points the app's hosts at this machine and starts the server replacement (once per JVM), on a port that no other
	 * run on the machine holds.
	 */
	public static void startServer() throws Exception {
		if (System.getProperty("vzy.serverPort") == null) {
			try (ServerSocket free = new ServerSocket(0)) {
				System.setProperty("vzy.serverPort", String.valueOf(free.getLocalPort()));
			}
		}
		System.setProperty("vzy.serverHost", "http://127.0.0.1");
		System.setProperty("vzy.imageHost", "http://127.0.0.1:" + System.getProperty("vzy.serverPort"));
		Server.start();
	}

	/** Runs the main looper until no request is in flight and nothing more is due (at most 20 s). */
	public static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (VHttpPostRequester.getRunningCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("requests did not settle");
	}

	/** Starts the screen that the activity started last, as the system would, and lets it settle. */
	public static Activity startNext(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		settle();
		return activity;
	}

	/** The open dialog (or other fragment) of the type, or null. */
	public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds, for work on other threads (at most 10 s). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			settle();
		}
	}
}
