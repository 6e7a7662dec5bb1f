// Replaces the maker's framework (org.vwork, served by no registry): density conversion.
package org.vwork.mobile.ui.utils;

import android.content.Context;

public class VDensityUtil {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
