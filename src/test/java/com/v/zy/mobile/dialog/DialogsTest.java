/*
 * Runs the main screen under Robolectric against the test server and drives four dialogs: the
 * update tip and its download, the network failure prompt, the ad, and the side panel. setUp
 * starts the server, logs the user out and builds VZyMainActivity. Each test then opens a dialog
 * with openDialog and lets AppTestSupport.settle run before reading its views. Results are checked
 * through the fragment manager (AppTestSupport.dialog), started-activity intents, toasts and
 * AppContext's current user.
 */
package com.v.zy.mobile.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.v.zy.AppTestSupport.dialog;
import static com.v.zy.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyAdviceActivity;
import com.v.zy.mobile.activity.VZyMainActivity;
import com.v.zy.mobile.activity.VZySearchBarCodeActivity;
import com.v.zy.mobile.listener.NetworkFailureListener;
import com.v.zy.model.VZyUser;
import com.v.zy.other.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** The side panel, the update download, the network failure prompt and the ad, over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private VZyMainActivity main;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// Each test starts logged out; the side panel test sets its own user before opening the
		// panel.
		AppContext.setCurrentUser(null);
		main = Robolectric.buildActivity(VZyMainActivity.class).setup().get();
		AppTestSupport.settle();
	}

	/**
	 * Reads a text view from a dialog fragment's view, so the dialog must already be shown and
	 * settled, or getView() is null.
	 */
	private static String text(Fragment dialog, int id) {
		return ((TextView) dialog.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void newerVersionIsDownloadedWithItsProgress() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The installed version is lowered to 0.9 so the server's 1.0 counts as newer and the tip
		// is offered.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		// A fresh AppSettings is made only after the version is changed, so whatever it reads from
		// the package when it is built sees 0.9.
		AppContext.appSettings = new AppSettings(app);
		main.openDialog(new VZyUpdateTipsDialog());
		AppTestSupport.settle();
		VZyUpdateTipsDialog tips = dialog(main, VZyUpdateTipsDialog.class);
		assertEquals("发现新版本：1.0", text(tips, R.id.txt_info));
		tips.getView().findViewById(R.id.btn_commit).performClick();
		// Commits the dismiss and the opening of the download dialog at once, so both assertions
		// below see them.
		main.getSupportFragmentManager().executePendingTransactions();
		assertNull(dialog(main, VZyUpdateTipsDialog.class));
		// The progress view is taken while the download dialog is still shown; once it closes
		// itself, dialog() can no longer find it.
		TextView progress = (TextView) dialog(main, VZyUpdateDialog.class).getView().findViewById(R.id.txt_progress);
		waitFor(() -> dialog(main, VZyUpdateDialog.class) == null);
		// the server's package is 12,136 bytes: kilobytes, not "0.01M"
		assertEquals("12.13K/12.13K", progress.getText().toString());
		String done = ShadowToast.getTextOfLatestToast();
		assertTrue(done, done.startsWith("新版本已下载："));
		assertEquals(12136, new File(done.substring("新版本已下载：".length())).length());
	}

	@Test
	public void networkFailureButtonsGoToItsListener() throws Exception {
		// Records which listener methods run and in what order.
		final List<String> calls = new ArrayList<String>();
		NetworkFailureListener listener = new NetworkFailureListener() {
			@Override
			public void onChoice() {
				calls.add("choice");
			}

			@Override
			public void onCommit() {
				calls.add("commit");
			}
		};
		// The last argument false keeps the choice button; the second prompt passes true and the
		// button is hidden.
		VZyNetworkFailureDialog failure = new VZyNetworkFailureDialog(listener, "网络连接失败", "请检查网络", "然后重试", false);
		main.openDialog(failure);
		AppTestSupport.settle();
		assertEquals("网络连接失败", text(failure, R.id.txt_title));
		failure.getView().findViewById(R.id.btn_commit).performClick();
		failure.getView().findViewById(R.id.btn_choice).performClick();
		// Each click reaches exactly one listener method, in the order clicked.
		assertEquals("[commit, choice]", calls.toString());

		VZyNetworkFailureDialog noChoice = new VZyNetworkFailureDialog(listener, "", "", "", true);
		main.openDialog(noChoice);
		AppTestSupport.settle();
		assertFalse(noChoice.getView().findViewById(R.id.btn_choice).isShown());

		// Once closed, the shared prompt is asked for anew with the caller's texts.
		VZyNetworkFailureDialog shared = VZyNetworkFailureDialog.getInstance(listener, "网络连接失败", "", "", false);
		main.openDialog(shared);
		AppTestSupport.settle();
		shared.dismissDialog();
		AppTestSupport.settle();
		shared = VZyNetworkFailureDialog.getInstance(listener, "加载失败", "", "", false);
		main.openDialog(shared);
		AppTestSupport.settle();
		assertEquals("加载失败", text(shared, R.id.txt_title));
	}

	@Test
	public void adShowsTheServersImageUntilClosed() throws Exception {
		// The image name is loaded from the test server, so the drawable appears only later, hence
		// the waitFor.
		VZyShowADDialog ad = new VZyShowADDialog("ad1.png");
		main.openDialog(ad);
		AppTestSupport.settle();
		final ImageView image = (ImageView) ad.getView().findViewById(R.id.img_ad);
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
		View close = ad.getView().findViewById(R.id.btn_close);
		close.performClick();
		AppTestSupport.settle();
		assertNull(dialog(main, VZyShowADDialog.class));
	}

	@Test
	public void sidePanelShowsTheUserAndRunsItsEntries() throws Exception {
		VZyUser user = new VZyUser();
		// Fills the user from JSON; score 120 is expected as the vigour text and the grade's name
		// as the grade text.
		VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"nickname\":\"小明\",\"score\":120,\"grade\":{\"id\":3,\"name\":\"三年级\"}}", user);
		AppContext.setCurrentUser(user);
		VZyMoreOperatorDialog panel = new VZyMoreOperatorDialog();
		main.openDialog(panel);
		AppTestSupport.settle();
		assertEquals("小明", text(panel, R.id.txt_nickname));
		assertEquals("120", text(panel, R.id.txt_vigour));
		assertEquals("三年级", text(panel, R.id.txt_grade));

		panel.getView().findViewById(R.id.btn_advice).performClick();
		// The advice activity starts at once, but the panel stays until its slide-out ends.
		assertEquals(VZyAdviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Moving the main looper's clock on by one second lets the slide finish, so the panel can
		// be checked as closed.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNull("closed after its slide", dialog(main, VZyMoreOperatorDialog.class));

		// A new panel is opened because the previous one has closed.
		panel = new VZyMoreOperatorDialog();
		main.openDialog(panel);
		AppTestSupport.settle();
		panel.getView().findViewById(R.id.lay_tell_friend).performClick();
		AppTestSupport.settle();
		assertNotNull(dialog(main, VZyShareDialog.class));
		panel.getView().findViewById(R.id.btn_logout).performClick();
		AppTestSupport.settle();
		// Logging out goes through a confirm dialog; only its commit clears the current user.
		dialog(main, VZyConfirmDialog.class).getView().findViewById(R.id.btn_commit).performClick();
		assertNull(AppContext.getCurrentUser());

		panel = new VZyMoreOperatorDialog();
		main.openDialog(panel);
		AppTestSupport.settle();
		panel.getView().findViewById(R.id.btn_scan).performClick();
		// The scan entry opens an activity of its own, and that activity in turn starts the
		// bar-code search.
		Activity sweep = AppTestSupport.startNext(main);
		assertEquals(VZySearchBarCodeActivity.class.getName(), shadowOf(sweep).getNextStartedActivity().getComponent().getClassName());
	}
}
