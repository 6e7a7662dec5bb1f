/*
 * For layouts, drawables, strings, ids, dimens, anims and styleables, checks that each public
 * field of the AppResources class has the same value in the matching R class. Names that R lacks
 * are skipped.
 */
package com.v.zy.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.v.zy.R;

/** Every R field that AppResources also names keeps AppResources' number. */
public class ResourceIdsTest {

	@Test
	public void rKeepsAppResourcesIds() throws Exception {
		int compared = 0;
		compared += compare(AppResources.LayoutRes.class, R.layout.class);
		compared += compare(AppResources.DrawableRes.class, R.drawable.class);
		compared += compare(AppResources.StringRes.class, R.string.class);
		compared += compare(AppResources.IdRes.class, R.id.class);
		compared += compare(AppResources.DimenRes.class, R.dimen.class);
		compared += compare(AppResources.AnimRes.class, R.anim.class);
		compared += compare(AppResources.Styleable.class, R.styleable.class);
		// Fails when no name matched at all, for example if all seven compare calls return 0.
		assertTrue(compared > 0);
	}

	private static int compare(Class<?> kept, Class<?> generated) throws Exception {
		int compared = 0;
		for (Field field : kept.getFields()) {
			Field r;
			try {
				r = generated.getField(field.getName());
			} catch (NoSuchFieldException e) {
				continue;
			}
			String name = generated.getSimpleName() + "." + field.getName();
			// Styleable entries are int arrays, compared element by element. Every other entry is
			// a single int.
			if (field.getType() == int[].class) {
				assertArrayEquals(name, (int[]) field.get(null), (int[]) r.get(null));
			} else {
				assertEquals(name, field.getInt(null), r.getInt(null));
			}
			compared++;
		}
		return compared;
	}
}
