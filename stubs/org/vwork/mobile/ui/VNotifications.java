// Replaces the maker's framework (org.vwork, served by no registry): posted notifications.
package org.vwork.mobile.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VNotificationTag;

/** The live activities, dialogs and pages whose class has a @VNotificationTag. */
final class VNotifications {

	private static final List<NotificationListener> receivers = new ArrayList<NotificationListener>();

	private VNotifications() {
	}

	static void register(Object receiver) {
		if (receiver instanceof NotificationListener && names(receiver.getClass()) != null
				&& !receivers.contains(receiver)) {
			receivers.add((NotificationListener) receiver);
		}
	}

	static void unregister(Object receiver) {
		receivers.remove(receiver);
	}

	/** Delivers the notification on the main thread to every receiver whose tag lists the name. */
	static void post(final String name, final Object data) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					post(name, data);
				}
			});
			return;
		}
		for (NotificationListener receiver : new ArrayList<NotificationListener>(receivers)) {
			for (String listed : names(receiver.getClass())) {
				if (listed.equals(name)) {
					receiver.onNotification(name, data);
					break;
				}
			}
		}
	}

	private static String[] names(Class<?> type) {
		for (; type != null; type = type.getSuperclass()) {
			VNotificationTag tag = type.getAnnotation(VNotificationTag.class);
			if (tag != null) {
				return tag.value();
			}
		}
		return null;
	}
}
