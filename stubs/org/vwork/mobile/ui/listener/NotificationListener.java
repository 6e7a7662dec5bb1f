// Replaces the maker's framework (org.vwork, served by no registry): the receiver of posted notifications.
package org.vwork.mobile.ui.listener;

/** Gets the notifications that its class's @VNotificationTag lists, on the main thread. */
public interface NotificationListener {

	void onNotification(String name, Object data);
}
