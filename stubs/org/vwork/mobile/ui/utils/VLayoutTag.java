// Replaces the maker's framework (org.vwork, served by no registry): the layout of a screen, dialog, page or list row.
package org.vwork.mobile.ui.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout of the class. With initParent the layout is put into the view with id "container" of the layout
 * that the nearest tagged superclass names (a title bar base, for example).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VLayoutTag {

	int value();

	boolean initParent() default false;
}
