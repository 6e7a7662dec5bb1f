// Replaces the maker's framework (org.vwork, served by no registry): the notification names a class receives.
package org.vwork.mobile.ui.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The notification names that a live activity, dialog or page of this class receives in onNotification. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VNotificationTag {

	String[] value();
}
