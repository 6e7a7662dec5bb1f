package com.v.zy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v.zy.mobile.util.VZyBaseListsUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * The README's start command (not a test: surefire's default includes do not match it). Starts the server replacement
 * and the manifest's launcher activity (or -Dstart.activity=<class>), lets the requests settle, prints the text on
 * screen and writes target/start.png. The screen's params come from -Dstart.param.KEY=Type:value (see params).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		// The lists that the app's start loads and every picker reads, for a screen started on its own.
		VZyBaseListsUtil.load(null);
		AppTestSupport.settle();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = System.getProperty("start.activity");
		if (name == null || name.isEmpty()) {
			List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launch, 0);
			name = found.get(0).activityInfo.name;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(type, VParamStore.intent(RuntimeEnvironment.getApplication(),
				type, params(type))).setup().get();
		AppTestSupport.settle();

		View root = activity.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		System.out.println("== " + name + " ==\n" + text);

		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("written: target/start.png");
	}

	/**
	 * The screen's params from -Dstart.param.KEY=Type:value: KEY names a static VParamKey of the screen, Type is a
	 * java.lang class (Long:3) or a model of com.v.zy.model given as JSON (VZyAdvice:{"id":1}).
	 */
	private static VParams params(Class<?> screen) throws Exception {
		VParams params = new VParams();
		for (String property : System.getProperties().stringPropertyNames()) {
			if (!property.startsWith("start.param.")) {
				continue;
			}
			Field key = findKey(screen, property.substring("start.param.".length()));
			key.setAccessible(true);
			String value = System.getProperty(property);
			String typeName = value.substring(0, value.indexOf(':'));
			String text = value.substring(typeName.length() + 1);
			Class<?> type;
			try {
				type = Class.forName("java.lang." + typeName);
				params.set((VParamKey) key.get(null), type == String.class ? text
						: type.getMethod("valueOf", String.class).invoke(null, text));
			} catch (ClassNotFoundException notLang) {
				type = Class.forName(typeName.contains(".") ? typeName : "com.v.zy.model." + typeName);
				params.set((VParamKey) key.get(null),
						VJSONSerializeFactory.getInstance().deserialize(text, type.newInstance()));
			}
		}
		return params;
	}

	private static Field findKey(Class<?> screen, String name) throws NoSuchFieldException {
		for (Class<?> type = screen; type != null; type = type.getSuperclass()) {
			try {
				return type.getDeclaredField(name);
			} catch (NoSuchFieldException notHere) {
				// the key may be declared on a base class
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void collectText(View view, StringBuilder text) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
