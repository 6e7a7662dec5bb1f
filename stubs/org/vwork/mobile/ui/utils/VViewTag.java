// Replaces the maker's framework (org.vwork, served by no registry): a field bound to a view of the layout.
package org.vwork.mobile.ui.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field gets the view with this id; clickable makes the view take taps even where its layout does not. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VViewTag {

	int value();

	boolean clickable() default false;
}
