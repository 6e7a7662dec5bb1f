/*
 * Tests the main screen, VZyMainActivity, and the screens reached from it, with the test server
 * behind them. Activities are started through start, which keeps each controller so tearDown can
 * take it down after the test. setUp starts the server and empties the current user plus the
 * followed-book, volume and answer maps held in AppContext. Helpers read texts and read the class
 * of the next started activity. Another helper judges the current page by which of the three
 * bottom buttons is disabled, and swipeMenuOpen opens the side menu with a drag from the left
 * edge. Some tests post numbered events straight to the activity to trigger its notification
 * handling.
 */
package com.v.zy.mobile.activity;

import static com.v.zy.AppTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.dialog.VZyDownloadTipsDialog;
import com.v.zy.mobile.util.VZyBaseListsUtil;
import com.v.zy.mobile.util.VZyGetLoginInfoUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.vwork.comm.request.VHttpPostRequester;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** The main screen: start, pages, side menu, sign-out, pending uploads, notifications and exit. */
@RunWith(RobolectricTestRunner.class)
public class VZyMainActivityTest {

	/**
	 * Holds the controller of every activity started by start during one test.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(null);
		AppContext.setConcernBookMap(new HashMap<String, Object>());
		AppContext.setVolumeMap(new HashMap<String, Object>());
		AppContext.setAnswerMap(new HashMap<String, Object>());
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : started) {
			// Each started activity is paused, stopped and destroyed, in the order started, so
			// none stays resumed after its test.
			controller.pause().stop().destroy();
		}
	}

	private <T extends Activity> T start(Class<T> type) throws Exception {
		// setup runs create, start and resume; settle then lets requests made while starting
		// finish before the activity is returned.
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		started.add(controller);
		AppTestSupport.settle();
		return controller.get();
	}

	private static VZyUser user(String json) {
		VZyUser user = new VZyUser();
		VJSONSerializeFactory.getInstance().deserialize(json, user);
		return user;
	}

	private static void signIn() {
		// Sets a user with score 120 and grade 3 as current, and later checks read these back as
		// the menu's nickname, vigour and grade texts.
		AppContext.setCurrentUser(user("{\"id\":1,\"nickname\":\"小明\",\"score\":120,\"grade\":{\"id\":3,\"name\":\"三年级\"}}"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean onScreen(View view) {
		// isShown only checks visibility up the view tree; getGlobalVisibleRect also requires some
		// part of the view to lie inside the window.
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	private static Class<?> nextStarted(Activity activity) {
		// Reading the next started intent removes it from the shadow's queue, so each call sees a
		// later one, and null means nothing more was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intentClass(intent);
	}

	private static Class<?> intentClass(Intent intent) {
		try {
			// The component's class name is loaded as a class so asserts can compare it with a
			// class literal; an unknown name fails the test.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertPage(Activity activity, int page) {
		int[] buttons = { R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3 };
		for (int i = 0; i < buttons.length; i++) {
			// The shown page's button is the disabled one: for page 1 the expected enabled states
			// are true, false, true.
			assertEquals("button of page " + i, i != page, activity.findViewById(buttons[i]).isEnabled());
		}
	}

	/** A drag from the left edge of the screen to the right. */
	private static void swipeMenuOpen(Activity activity) throws Exception {
		// The first child of the content view receives the drag as the menu container.
		View menu = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long time = SystemClock.uptimeMillis();
		// The drag starts at x 5 near the left edge and moves in steps of 40 up to 280 along y
		// 200. Event times rise with x, so the motion reads as one continuous move.
		menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 200, 0));
		for (int x = 40; x <= 280; x += 40) {
			menu.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, 280, 200, 0));
		AppTestSupport.settle();
	}

	@Test
	public void startShowsPageZeroLoadsBaseListsAndRestoresTheKeptUser() throws Exception {
		// A user saved on the device carries an older nickname; the checks show that start signs
		// this user in again and takes the nickname from the server.
		VZyGetLoginInfoUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), user("{\"id\":1,\"nickname\":\"旧名\",\"grade\":{\"id\":3,\"name\":\"三年级\"}}"));
		VZyMainActivity main = start(VZyMainActivity.class);

		assertTrue(onScreen(main.findViewById(R.id.btn_keyword)));
		assertTrue(onScreen(main.findViewById(R.id.lay_bottom)));
		assertPage(main, 0);
		// The grade list starts with an all-grades entry and has ten entries, and the volumes map
		// is keyed by Long ids.
		assertEquals("全部年级", AppContext.getGradeList().get(0).getName());
		assertEquals(10, AppContext.getGradeList().getCount());
		assertEquals("上册", ((com.v.zy.model.VZyVolumes) AppContext.getVolumesMap().get(1L)).getName());
		// the kept user is signed in again and refreshed from the server
		assertEquals("小明", AppContext.getCurrentUser().getNickname());
		assertEquals("小明", text(main, R.id.txt_nickname));
		assertEquals("120", text(main, R.id.txt_vigour));
		assertEquals("三年级", text(main, R.id.txt_grade));
		assertEquals("1.0", text(main, R.id.txt_version));
	}

	@Test
	public void pagesOneAndTwoAskForSignInFirstAndShowTheirContent() throws Exception {
		VZyMainActivity main = start(VZyMainActivity.class);
		// Pages 1 and 2 need a user: with none, their buttons start the login screen and page 0
		// stays shown.
		click(main, R.id.btn_bottom_2);
		assertEquals(VZyOtherLoginActivity.class, nextStarted(main));
		click(main, R.id.btn_bottom_3);
		assertEquals(VZyOtherLoginActivity.class, nextStarted(main));
		assertPage(main, 0);

		signInWithAFollowedBook();
		// A new main screen is started after sign-in so that page 1 is built from the followed
		// book.
		main = start(VZyMainActivity.class);
		click(main, R.id.btn_bottom_2);
		assertPage(main, 1);
		assertNull(nextStarted(main));
		TextView name = (TextView) main.findViewById(R.id.txt_name);
		assertEquals("语文三年级上", name.getText().toString());
		// The name's grandparent is the row. Its other texts come from the base lists, where grade
		// 3, subject 1 and volume 1 turn into the texts checked.
		View row = (View) name.getParent().getParent();
		assertEquals("三年级", ((TextView) row.findViewById(R.id.txt_grade)).getText().toString());
		assertEquals("语文", ((TextView) row.findViewById(R.id.txt_subject)).getText().toString());
		assertEquals("上册", ((TextView) row.findViewById(R.id.txt_press)).getText().toString());

		click(main, R.id.btn_bottom_3);
		assertPage(main, 2);
		// the share content came from the server at sign-in; the WeChat stand-in says WeChat is not installed
		click(main, R.id.btn_share_wechat_zone);
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sideMenuOpensFromTheLeftEdgeAndLeadsToItsScreens() throws Exception {
		VZyMainActivity main = start(VZyMainActivity.class);
		// The menu is closed on start, so its buttons are not shown until the drag.
		assertFalse(main.findViewById(R.id.btn_advice).isShown());
		swipeMenuOpen(main);
		assertTrue(main.findViewById(R.id.btn_advice).isShown());

		// The head picture opens the login screen while signed out and the personal info screen
		// after signIn, with no restart of main.
		click(main, R.id.img_head);
		assertEquals(VZyOtherLoginActivity.class, nextStarted(main));
		signIn();
		click(main, R.id.img_head);
		assertEquals(VZyPersonalInfoActivity.class, nextStarted(main));

		click(main, R.id.btn_scan);
		assertEquals(VZySweepActivity.class, nextStarted(main));
		click(main, R.id.btn_advice);
		assertEquals(VZyAdviceActivity.class, nextStarted(main));
		// The advice screen is started on its own to check its two entries and the reply text.
		VZyAdviceActivity advice = start(VZyAdviceActivity.class);
		assertEquals(2, ((ViewGroup) advice.findViewById(R.id.list_advice)).getChildCount());
		assertEquals("希望能增加更多初中教材的答案。", text(advice, R.id.txt_advice));
		assertEquals("已经在陆续增加，谢谢你的建议！", text(advice, R.id.txt_reply));

		click(main, R.id.btn_about);
		assertEquals(VZyAboutActivity.class, nextStarted(main));
		VZyAboutActivity about = start(VZyAboutActivity.class);
		click(about, R.id.btn_service);
		assertEquals(VZyTermOfServiceActivity.class, nextStarted(about));
		assertTrue(text(start(VZyTermOfServiceActivity.class), R.id.txt_title).equals("服务条款"));
	}

	@Test
	public void updateTellsUpToDateOrNoNetwork() throws Exception {
		VZyMainActivity main = start(VZyMainActivity.class);
		swipeMenuOpen(main);
		// Against the normal server, the update check reports the current version in a confirm
		// dialog whose second button is hidden, and its commit button closes it.
		click(main, R.id.btn_update);
		VZyConfirmDialog upToDate = dialog(main, VZyConfirmDialog.class);
		assertNotNull(upToDate);
		assertEquals("恭喜你，你当前已是最新版本", ((TextView) upToDate.getView().findViewById(R.id.txt_local)).getText().toString());
		assertFalse(upToDate.getView().findViewById(R.id.btn_choice).isShown());
		upToDate.getView().findViewById(R.id.btn_commit).performClick();
		AppTestSupport.settle();
		assertNull(dialog(main, VZyConfirmDialog.class));

		// Points the API client's h requester at another address so the update request fails.
		// finally restores the test server's address, built from serverHost and the vzy.serverPort
		// property, for the later steps and tests.
		AppContext.getApiClient().add("h", new VHttpPostRequester("http://127.0.0.1:9/VZy2014/vwork"));
		try {
			click(main, R.id.btn_update);
		} finally {
			AppContext.getApiClient().add("h", new VHttpPostRequester(AppContext.serverHost + ":" + System.getProperty("vzy.serverPort") + "/VZy2014/vwork"));
		}
		// The failed check shows the network-failure toast and opens no dialog.
		assertEquals("联网失败，请点击页面重新连接", ShadowToast.getTextOfLatestToast());
		assertNull(dialog(main, VZyConfirmDialog.class));
	}

	@Test
	public void signOutAtOnceOrAfterConfirmingWhenUploadsArePending() throws Exception {
		signIn();
		VZyMainActivity main = start(VZyMainActivity.class);
		// Signing out from page 2 shows that sign-out returns to page 0.
		click(main, R.id.btn_bottom_3);
		swipeMenuOpen(main);
		click(main, R.id.btn_logout);
		assertFalse(AppContext.isLoggedIn());
		assertPage(main, 0);
		assertFalse(main.findViewById(R.id.btn_logout).isShown());
		swipeMenuOpen(main);
		assertEquals("点击头像登录", text(main, R.id.txt_nickname));
		// Joining both texts checks that vigour and grade are both empty.
		assertEquals("", text(main, R.id.txt_vigour) + text(main, R.id.txt_grade));
		// A fresh main screen does not sign anyone in again, so sign-out also removed the user
		// saved on the device.
		start(VZyMainActivity.class);
		assertFalse("the user is forgotten on the device", AppContext.isLoggedIn());

		signInWithAFollowedBook();
		main = start(VZyMainActivity.class);
		click(main, R.id.btn_bottom_2);
		swipeMenuOpen(main);
		click(main, R.id.btn_logout);
		// With a followed book whose upload is pending, logout first asks for confirmation, and
		// the user stays signed in until commit.
		VZyConfirmDialog confirm = dialog(main, VZyConfirmDialog.class);
		assertEquals("你有未上传的作业，又退出账号", ((TextView) confirm.getView().findViewById(R.id.txt_local)).getText().toString());
		assertTrue(AppContext.isLoggedIn());
		confirm.getView().findViewById(R.id.btn_commit).performClick();
		AppTestSupport.settle();
		Thread.sleep(200); // the page refreshes from a thread of its own
		AppTestSupport.settle();
		assertFalse(AppContext.isLoggedIn());
		assertPage(main, 0);
		// the followed textbooks page heard "9026" and shows its empty state
		assertEquals(View.GONE, main.findViewById(R.id.list).getVisibility());
	}

	@Test
	public void pendingUploadsPromptOnResumeAndOpenTheUploadingBooks() throws Exception {
		VZyBook book = new VZyBook();
		book.setName("数学三年级下");
		// A book in the volume map counts as an unfinished upload, which raises the prompt when
		// main resumes.
		AppContext.getVolumeMap().put(7L, book);
		VZyMainActivity main = start(VZyMainActivity.class);
		VZyConfirmDialog confirm = dialog(main, VZyConfirmDialog.class);
		assertEquals("你有未完成上传的书，你要继续上传吗？", ((TextView) confirm.getView().findViewById(R.id.txt_local)).getText().toString());
		confirm.getView().findViewById(R.id.btn_commit).performClick();
		AppTestSupport.settle();
		// Commit opens the uploading screen and moves main to page 2.
		assertEquals(VZyUploadingTaskActivity.class, nextStarted(main));
		assertPage(main, 2);

		// The uploading screen lists the book put in the volume map.
		VZyUploadingTaskActivity uploading = start(VZyUploadingTaskActivity.class);
		assertEquals("数学三年级下", text(uploading, R.id.txt_book_name));
	}

	@Test
	public void notificationsMoveThePagerAndRefreshTheMenuAndExitShowsTheDownloadTipOnce() throws Exception {
		signIn();
		VZyMainActivity main = start(VZyMainActivity.class);
		// Event 9064 moves the pager to page 1 and 9024 moves it to page 2.
		main.postEvent("9064", null);
		AppTestSupport.settle();
		assertPage(main, 1);
		main.postEvent("9024", null);
		AppTestSupport.settle();
		assertPage(main, 2);
		// Event 9069 with "1" hides the bottom bar and with "0" shows it again, taking effect with
		// no settle in between.
		main.postEvent("9069", "1");
		assertEquals(View.GONE, main.findViewById(R.id.lay_bottom).getVisibility());
		main.postEvent("9069", "0");
		assertEquals(View.VISIBLE, main.findViewById(R.id.lay_bottom).getVisibility());
		// The user's fields are changed in place before events 9006, 9001 and 9049 are posted, and
		// after settle the menu shows the new values.
		AppContext.getCurrentUser().put("nickname", "明明");
		AppContext.getCurrentUser().put("score", 130);
		AppContext.getCurrentUser().getGrade().put("name", "四年级");
		main.postEvent("9006", null);
		main.postEvent("9001", null);
		main.postEvent("9049", null);
		AppTestSupport.settle();
		assertEquals("明明", text(main, R.id.txt_nickname));
		assertEquals("130", text(main, R.id.txt_vigour));
		assertEquals("四年级", text(main, R.id.txt_grade));
		assertTrue(main.findViewById(R.id.txt_grade).isShown());

		// While a package named com.v.study is installed, back shows no tip; once it is removed,
		// back shows the download tip.
		PackageInfo study = new PackageInfo();
		study.packageName = "com.v.study";
		shadowOf(main.getPackageManager()).installPackage(study);
		main.onBackPressed();
		AppTestSupport.settle();
		assertNull(dialog(main, VZyDownloadTipsDialog.class));
		shadowOf(main.getPackageManager()).deletePackage("com.v.study");
		main.onBackPressed();
		AppTestSupport.settle();
		VZyDownloadTipsDialog tip = dialog(main, VZyDownloadTipsDialog.class);
		assertNotNull(tip);
		// After the tip is cancelled, a further back press shows no second tip and does not finish
		// main.
		tip.getView().findViewById(R.id.btn_cancel).performClick();
		AppTestSupport.settle();
		main.onBackPressed();
		AppTestSupport.settle();
		assertNull("the tip shows once", dialog(main, VZyDownloadTipsDialog.class));
		assertFalse(main.isFinishing());

		AppContext.setCurrentUser(null);
		// Event 9057 with no current user starts the login screen.
		main.postEvent("9057", null);
		assertEquals(VZyOtherLoginActivity.class, nextStarted(main));
	}

	/** A signed-in user with the base lists loaded and one followed book (its upload is still pending). */
	private static void signInWithAFollowedBook() throws Exception {
		signIn();
		// Loading the base lists gives the followed-books row its grade, subject and volume texts
		// for ids 3, 1 and 1; settle waits for the load.
		VZyBaseListsUtil.load(null);
		AppTestSupport.settle();
		VZyBook book = new VZyBook();
		VJSONSerializeFactory.getInstance().deserialize("{\"id\":5,\"name\":\"语文三年级上\",\"gradeId\":3,\"subjectId\":1,"
				+ "\"volumesId\":1,\"concernTime\":\"2015-06-01\"}", book);
		AppContext.getConcernBookMap().put(5L, book);
	}
}
