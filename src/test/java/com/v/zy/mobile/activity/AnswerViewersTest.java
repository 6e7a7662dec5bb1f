/*
 * Tests the screens that show answer pictures (a standard answer, a user's answer and a test
 * paper), along with the downloaded-books list and VZyAnswerInfoActivity11. Screens are built from
 * VParams through VParamStore intents by controller or start, and models are filled from JSON by
 * model. Pictures that load on threads of their own are awaited with waitFor, which both sleeps in
 * real time and moves the main looper's clock. setUp starts the server, signs the user out and
 * loads the base lists.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.util.VZyBaseListsUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyUserAnswerList;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** The answer viewers (standard answer, a user's answer, test paper), the downloaded books and AnswerInfo11. */
@RunWith(RobolectricTestRunner.class)
public class AnswerViewersTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(null);
		VZyBaseListsUtil.load(null);
		AppTestSupport.settle();
	}

	/** Lets the main looper run (and its clock go on) until what loads on threads of its own has arrived (at most 10 s). */
	static void waitFor(Callable<Boolean> arrived) throws Exception {
		// Each of up to 200 rounds sleeps 50 ms of real time for the loading threads. The final
		// assert names the latest toast, so a failure shows what the screen last reported.
		for (int i = 0; i < 200 && !arrived.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the steps the screens post with a delay
			AppTestSupport.settle();
		}
		assertTrue("still " + ShadowToast.getTextOfLatestToast(), arrived.call());
	}

	static <T> T model(String json, T model) {
		// The deserializer fills the given instance, which is returned so a caller can build and
		// pass a model in one expression.
		VJSONSerializeFactory.getInstance().deserialize(json, model);
		return model;
	}

	static <T extends Activity> ActivityController<T> controller(Class<T> type, VParams params) throws Exception {
		// The controller is returned, not just the activity, so a test can still drive pause, stop
		// and destroy.
		ActivityController<T> controller = Robolectric.buildActivity(type,
				VParamStore.intent(RuntimeEnvironment.getApplication(), type, params)).setup();
		AppTestSupport.settle();
		return controller;
	}

	static <T extends Activity> T start(Class<T> type, VParams params) throws Exception {
		return controller(type, params).get();
	}

	/** Writes the report into the open VZyErrorCorrectionDialog and sends it. */
	static void submitCorrection(FragmentActivity activity, String text) throws Exception {
		// Every open VZyErrorCorrectionDialog gets the text and is sent. If the success toast is
		// missing, either no dialog was open or the send failed.
		for (Fragment dialog : activity.getSupportFragmentManager().getFragments()) {
			if (dialog instanceof VZyErrorCorrectionDialog) {
				((EditText) dialog.getView().findViewById(R.id.edit_info)).setText(text);
				dialog.getView().findViewById(R.id.btn_commit).performClick();
			}
		}
		AppTestSupport.settle();
		assertEquals("纠错提交成功", ShadowToast.getTextOfLatestToast());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void signIn() throws Exception {
		AppContext.setCurrentUser(model("{\"id\":1,\"nickname\":\"小明\"}", new VZyUser()));
		AppTestSupport.settle();
	}

	private static ActivityController<VZyShowStandardAnswerActivity> standardAnswer(long bookId, String chapters,
			long chapterId, long answerId) throws Exception {
		// The answer map holds one answer, keyed by chapter id and carrying only its id; the
		// viewer opens chapter index 0 at position 1.
		HashMap<Long, VZyStandardAnswer> answers = new HashMap<Long, VZyStandardAnswer>();
		answers.put(chapterId, model("{\"id\":" + answerId + "}", new VZyStandardAnswer()));
		return controller(VZyShowStandardAnswerActivity.class, new VParams()
				.set(VZyShowStandardAnswerActivity.chapterListKey, model(chapters, new VZyChapterList()))
				.set(VZyShowStandardAnswerActivity.answerMapKey, answers)
				.set(VZyShowStandardAnswerActivity.chapterIndexKey, 0).set(VZyShowStandardAnswerActivity.titleKey, "第一单元")
				.set(VZyShowStandardAnswerActivity.bookIdKey, bookId).set(VZyShowStandardAnswerActivity.positionKey, 1));
	}

	@Test
	public void standardAnswerPagesThroughItsPicturesAndComesBackToThePageReached() throws Exception {
		signIn();
		AppContext.setCurrentBook(model("{\"id\":5}", new VZyBook()));
		ActivityController<VZyShowStandardAnswerActivity> controller = standardAnswer(5, "[{\"id\":1}]", 1, 1);
		VZyShowStandardAnswerActivity viewer = controller.get();
		// answer_number_tv shows the total of 2 pages, and answer_select_number_tv shows the
		// current page counted from 1.
		assertEquals(" /2", text(viewer, R.id.answer_number_tv));
		assertEquals("1", text(viewer, R.id.answer_select_number_tv));
		assertEquals("第一单元", text(viewer, R.id.title_name));
		// Opening the viewer records answer 1 in the local database.
		assertTrue(AppContext.getDbHelper().hasAnswer(1));
		// The page strip's first child holds one cell per page; tapping the second moves the pager
		// to item 1, shown as 2.
		ViewGroup strip = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.list_page)).getChildAt(0);
		assertEquals(2, strip.getChildCount());
		strip.getChildAt(1).findViewById(R.id.txt_page).performClick();
		AppTestSupport.settle();
		assertEquals(1, viewer.pager.getCurrentItem());
		assertEquals("2", text(viewer, R.id.answer_select_number_tv));
		final VZyShowStandardAnswerActivity shown = viewer;
		// The second page's bitmap loads on another thread, hence the wait.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown.bitmaps[1] != null;
			}
		});

		// the error report and a QQ share (the QQ stand-in ends in its error callback)
		viewer.findViewById(R.id.btn_error_correction).performClick();
		AppTestSupport.settle();
		submitCorrection(viewer, "第2页答案有错");
		// The QQ share ends in its error callback, shown as the not-installed toast.
		viewer.findViewById(R.id.lay_qq_friend).performClick();
		assertEquals("你未安装QQ", ShadowToast.getTextOfLatestToast());

		// Destroying the viewer saves the page it reached: book 5's page records hold 2, which is
		// item 1 counted from 1.
		controller.pause().stop().destroy();
		assertEquals(Integer.valueOf(2), AppContext.getDbHelper().getPageRecords().get(5L).get(1000));
		// A fresh viewer for the same book reads that record back and returns to item 1.
		viewer = standardAnswer(5, "[{\"id\":1}]", 1, 1).get();
		Thread.sleep(600); // the slide to the page reached runs from a timer
		AppTestSupport.settle();
		assertEquals(1, viewer.pager.getCurrentItem());
	}

	@Test
	public void anAnswerWithNoPagesShowsTheErrorLayout() throws Exception {
		// Book 7 with chapter 6 and answer 4 has no pages, so the no-permission layout shows and
		// the flipper is hidden.
		VZyShowStandardAnswerActivity viewer = standardAnswer(7, "[{\"id\":6}]", 6, 4).get();
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.lay_no_permission).getVisibility());
		assertEquals(View.GONE, viewer.findViewById(R.id.layout_flipper).getVisibility());

		// An entry whose answerList is empty shows the no-answer layout.
		VZyShowUserAnswerActivity user = start(VZyShowUserAnswerActivity.class, new VParams()
				.set(VZyShowUserAnswerActivity.answerListKey, model("[{\"id\":3,\"answerList\":[]}]", new VZyUserAnswerList())));
		assertEquals(View.VISIBLE, user.findViewById(R.id.lay_no_answer).getVisibility());
	}

	@Test
	public void userAnswerShowsItsPictures() throws Exception {
		// Position 1 selects the second entry, id 1, which has two pictures.
		VZyShowUserAnswerActivity viewer = start(VZyShowUserAnswerActivity.class, new VParams()
				.set(VZyShowUserAnswerActivity.answerListKey, model("[{\"id\":2},{\"id\":1,\"answerList\":"
						+ "[{\"answer\":\"u1.png\"},{\"answer\":\"u2.png\"}]}]", new VZyUserAnswerList()))
				.set(VZyShowUserAnswerActivity.positionKey, 1).set(VZyShowUserAnswerActivity.titleKey, "小红的答案")
				.set(VZyShowUserAnswerActivity.bookIdKey, 5L));
		assertEquals("小红的答案", text(viewer, R.id.title_name));
		assertEquals(" /2", text(viewer, R.id.answer_number_tv));
		viewer.pager.setCurrentItem(1);
		AppTestSupport.settle();
		assertEquals("2", text(viewer, R.id.answer_select_number_tv));
		final File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "user_answer/5/u2.png");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return saved.isFile();
			}
		});
	}

	@Test
	public void testPaperPagesThroughItsPictures() throws Exception {
		VZyShowTestPaperActivity paper = start(VZyShowTestPaperActivity.class, new VParams().set(
				VZyShowTestPaperActivity.testPaperKey,
				model("{\"answerList\":[{\"answer\":\"t1.png\"},{\"answer\":\"t2.png\"}]}", new VZyTestPaper())));
		// txt_num shows the current page counted from 1, followed by the total.
		assertEquals("1/2", text(paper, R.id.txt_num));
		paper.pager.setCurrentItem(1);
		AppTestSupport.settle();
		assertEquals("2/2", text(paper, R.id.txt_num));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The paper's cache is keyed by AppContext.testPaperUrl followed by the picture's
				// file name.
				return paper.paperCache.get(AppContext.testPaperUrl + "t2.png") != null;
			}
		});
	}

	@Test
	public void downloadedBooksAreListedNewestFirstAndDeletedInDeleteMode() throws Exception {
		// Book 6 has the later applyTime, so it is listed first, at child 0.
		VZyDownloadAnswersActivity list = start(VZyDownloadAnswersActivity.class, new VParams().set(
				VZyDownloadAnswersActivity.bookListKey, model("[{\"id\":5,\"name\":\"语文三年级上\",\"volumesId\":1,"
						+ "\"applyTime\":\"2015-06-01 10:00:00\"},{\"id\":6,\"name\":\"数学三年级上\",\"volumesId\":1,"
						+ "\"applyTime\":\"2015-06-02 10:00:00\"}]", new VZyBookList())));
		// A downloaded book's pictures live under standard_answer/<id>; deleting book 6 must
		// remove this folder.
		File folder = new File(list.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "standard_answer/6");
		folder.mkdirs();
		new File(folder, "1.png").createNewFile();
		ListView books = (ListView) list.findViewById(R.id.list_book);
		assertEquals("数学三年级上", ((TextView) books.getChildAt(0).findViewById(R.id.txt_book_name)).getText());
		assertEquals("共找到2本书", text(list, R.id.book_size_tv));

		// btn_delete toggles delete mode: its label becomes 取消 and the confirm button shows, and
		// after the delete both return to normal.
		list.findViewById(R.id.btn_delete).performClick();
		AppTestSupport.settle();
		assertEquals("取消", text(list, R.id.btn_delete));
		assertEquals(View.VISIBLE, list.findViewById(R.id.btn_confirm_delete).getVisibility());
		books.getChildAt(0).findViewById(R.id.check_delete).performClick();
		// Confirming also needs the alert dialog's positive button before anything is removed.
		list.findViewById(R.id.btn_confirm_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
		assertFalse(folder.exists());
		assertEquals("共找到1本书", text(list, R.id.book_size_tv));
		assertEquals("删除", text(list, R.id.btn_delete));
		assertEquals(View.GONE, list.findViewById(R.id.btn_confirm_delete).getVisibility());
	}

	@Test
	public void answerInfo11ShowsItsRowsAndTurnsTheScreen() throws Exception {
		// Built with no parameters, the screen shows 20 rows.
		VZyAnswerInfoActivity11 info = Robolectric.setupActivity(VZyAnswerInfoActivity11.class);
		assertEquals(20, ((ListView) info.findViewById(R.id.zoomListView)).getAdapter().getCount());
		info.findViewById(R.id.error_bt).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.layout_opration_layer_ll).getVisibility());
		// btn_c_2 on the operation layer turns the screen to landscape.
		info.findViewById(R.id.btn_c_2).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.getRequestedOrientation());
	}
}
