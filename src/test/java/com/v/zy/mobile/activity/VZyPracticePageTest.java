/*
 * Tests the book page, VZyPracticePageActivity, reusing setUp, start, model, text, signIn and
 * waitFor from AnswerViewersTest. open builds a book from JSON with the given id, type 0 for id 6
 * and type 1 for any other id, and starts the page with it. The chapters, answers and download
 * data then come from the test server. Downloads finish later than settle returns, so those tests
 * poll with waitFor for a toast. The files land under the app's external pictures directory.
 */
package com.v.zy.mobile.activity;

import static com.v.zy.AppTestSupport.dialog;
import static com.v.zy.mobile.activity.AnswerViewersTest.model;
import static com.v.zy.mobile.activity.AnswerViewersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.dialog.VZyDownloadUserAnswerDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyUser;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.utils.base.VParams;

/** The book page: the book, follow, share, error report, complaint, upload, chapters and answers, downloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: its pictures decode only with java.io opened
public class VZyPracticePageTest {

	@Before
	public void setUp() throws Exception {
		// AnswerViewersTest's setUp is reused by calling it on a new instance.
		new AnswerViewersTest().setUp();
		// Passing null clauses to delete removes every row of book_data.
		AppContext.getDbHelper().getWritableDatabase().delete("book_data", null, null);
	}

	/**
	 * Only id 6 gets type 0; in the tests, book 6 lists two chapters and book 5 lists three.
	 */
	private static VZyPracticePageActivity open(long id) throws Exception {
		return AnswerViewersTest.start(VZyPracticePageActivity.class, new VParams().set(VZyPracticePageActivity.BOOK_PARAM,
				model("{\"id\":" + id + ",\"name\":\"书" + id + "\",\"type\":" + (id == 6 ? 0 : 1) + ",\"gradeId\":3,"
						+ "\"subjectId\":1,\"volumesId\":1,\"press\":\"人民教育出版社\",\"concernNum\":1}", new VZyBook())));
	}

	private static void click(View view) throws Exception {
		view.performClick();
		AppTestSupport.settle();
	}

	private static Intent started(Activity page, Class<?> type) {
		// Consumes the next started intent and fails unless it names type.
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void opensTheBookWithItsChaptersAndAnswersAndOpensAChaptersAnswer() throws Exception {
		VZyPracticePageActivity page = open(5);
		assertEquals("书5", text(page, R.id.txt_name));
		assertEquals("三年级", text(page, R.id.txt_grade));
		assertEquals("语文", text(page, R.id.txt_subject));
		assertEquals("上册", text(page, R.id.text_version));
		assertEquals("人民教育出版社", text(page, R.id.txt_press));
		assertEquals("1", text(page, R.id.like_num_tv));
		// Book 5 has three chapters and two user answers; the download button shows, and the
		// database records that the book has user answers.
		assertEquals(3, ((ListView) page.findViewById(R.id.list_chapter)).getAdapter().getCount());
		assertEquals("共2份", text(page, R.id.user_book_size));
		assertEquals(View.VISIBLE, page.findViewById(R.id.download_bt).getVisibility());
		assertTrue(AppContext.getDbHelper().hasUserAnswers(5));

		ListView chapters = (ListView) page.findViewById(R.id.list_chapter);
		// Chapter row 2 has no answer yet and only shows a toast, while row 0 opens the standard
		// answer viewer with two pages.
		chapters.performItemClick(chapters.getChildAt(2), 2, 2);
		assertEquals("还没有人传答案", ShadowToast.getTextOfLatestToast());
		chapters.performItemClick(chapters.getChildAt(0), 0, 0);
		final VZyShowStandardAnswerActivity viewer = (VZyShowStandardAnswerActivity) AppTestSupport.startNext(page);
		assertEquals(" /2", text(viewer, R.id.answer_number_tv));
		AnswerViewersTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return viewer.bitmaps[0] != null; // the page from the server is shown
			}
		});
		ListView users = (ListView) page.findViewById(R.id.list_user_answer);
		// A user answer row opens a viewer that also has two pages.
		users.performItemClick(users.getChildAt(0), 0, 0);
		assertEquals(" /2", text(AppTestSupport.startNext(page), R.id.answer_number_tv));

		// a type-0 book lists its chapters; a signed-in user's tap on a chapter opens its answer
		AnswerViewersTest.signIn();
		page = open(6);
		chapters = (ListView) page.findViewById(R.id.list_chapter);
		// Type-0 book 6 lists two chapters, and once a user is signed in, chapter 1 opens a
		// one-page answer.
		assertEquals(2, chapters.getAdapter().getCount());
		chapters.performItemClick(chapters.getChildAt(1), 1, 1);
		AppTestSupport.settle();
		assertEquals(" /1", text(AppTestSupport.startNext(page), R.id.answer_number_tv));
	}

	@Test
	public void followAndUnfollowFollowTheServerAndIgnoreASecondTapWithin3Seconds() throws Exception {
		// Setting user 2 loads that user's followed books from the server, book 5 among them.
		AppContext.setCurrentUser(model("{\"id\":2,\"grade\":{\"id\":7,\"name\":\"七年级\"}}", new VZyUser()));
		AppTestSupport.settle();
		assertTrue("the followed books come at sign-in", AppContext.getConcernBookMap().containsKey(5L));
		VZyMainActivity main = AnswerViewersTest.start(VZyMainActivity.class, new VParams());
		click(main.findViewById(R.id.btn_bottom_2));
		ListView followed = (ListView) main.findViewById(R.id.list);
		followed.performItemClick(followed.getChildAt(0), 0, 0);
		started(main, VZyPracticePageActivity.class);
		// The followed map is emptied before signing in, so book 6 starts out unfollowed.
		AppContext.setConcernBookMap(new java.util.HashMap());
		AnswerViewersTest.signIn();
		VZyPracticePageActivity page = open(6);
		assertEquals("关注此书", text(page, R.id.btn_concern));
		click(page.findViewById(R.id.btn_concern));
		assertEquals("取消关注", text(page, R.id.btn_concern));
		// Following also changes the bottom button's text, and the followed list on main's page 1
		// updates without a restart.
		assertEquals("已关注", text(page, R.id.btn_bottom_1));
		assertTrue(AppContext.getConcernBookMap().containsKey(6L));
		assertEquals(1, followed.getAdapter().getCount());
		// This tap comes within 3 seconds of the follow, so it does nothing.
		click(page.findViewById(R.id.btn_bottom_1));
		assertTrue("a second tap within 3 s is ignored", AppContext.getConcernBookMap().containsKey(6L));
		// Sleeping 3 seconds moves past that window, so the next tap unfollows.
		Thread.sleep(3000);
		click(page.findViewById(R.id.btn_bottom_1));
		assertEquals("关注此书", text(page, R.id.btn_concern));
		assertFalse(AppContext.getConcernBookMap().containsKey(6L));
		assertEquals("page 1 lists the followed books anew", 0, followed.getAdapter().getCount());
	}

	@Test
	public void sharesReportsAnErrorComplainsAndUploads() throws Exception {
		VZyPracticePageActivity page = open(5);
		// Share needs a user: while signed out it starts login, and once signed in it opens the
		// share dialog.
		click(page.findViewById(R.id.btn_bottom_2));
		started(page, VZyOtherLoginActivity.class);
		AnswerViewersTest.signIn();
		click(page.findViewById(R.id.btn_bottom_2));
		dialog(page, VZyShareDialog.class).getView().findViewById(R.id.lay_qq_friends).performClick();
		// With no QQ or WeChat package present, each share button only shows a toast.
		assertEquals("你未安装QQ", ShadowToast.getTextOfLatestToast());
		click(page.findViewById(R.id.btn_bottom_2));
		dialog(page, VZyShareDialog.class).getView().findViewById(R.id.lay_wechat_friend).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

		click(page.findViewById(R.id.btn_bottom_5));
		// btn_bottom_5 opens the error report, which the shared helper fills in and sends.
		AnswerViewersTest.submitCorrection(page, "第一单元第3题答案错了");

		click(page.findViewById(R.id.btn_bottom_6));
		// The complaint screen receives book id 5 under BOOK_KEY.
		assertEquals(5L, ((AVActivity) AppTestSupport.startNext(page)).getParam(VZyBookComplainActivity.BOOK_KEY));
		click(page.findViewById(R.id.btn_bottom_3));
		// btn_bottom_3 opens the screen for adding answers.
		started(page, VZyAddBookAnswerWorkActivity.class);
	}

	private static File downloaded(VZyPracticePageActivity page, String path) {
		// Files are kept under the app's external pictures directory at paths such as
		// standard_answer/5/3.png or user_answer/5/u3.png.
		return new File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES), path);
	}

	private static void waitForToast(final String text) throws Exception {
		// text is final so the anonymous callable can read it, and waitFor polls until the latest
		// toast equals it.
		AnswerViewersTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void downloadsStandardAndChosenUsersAnswers() throws Exception {
		AnswerViewersTest.signIn();
		VZyPracticePageActivity page = open(5);
		// Page 1 of book 5 is put in place as a viewer would keep it, copied from the image the
		// test server serves.
		File seen = downloaded(page, "standard_answer/5/1.png"); // a page the viewer showed is kept
		seen.getParentFile().mkdirs();
		java.nio.file.Files.copy(new File("stubs/server/images/standard_answer/1.png").toPath(), seen.toPath());
		// The page is reopened so it sees the kept file; one kept page out of three still leaves
		// the download button shown.
		page = open(5);
		assertEquals("one page is not the book", View.VISIBLE, page.findViewById(R.id.download_bt).getVisibility());
		click(page.findViewById(R.id.download_bt));
		// Once the download completes, the progress dialog is gone, page 3 is on disk and the
		// downloaded view shows.
		waitForToast("答案下载完成");
		assertNull(dialog(page, VZyDownloadAnswerDialog.class));
		assertTrue(downloaded(page, "standard_answer/5/3.png").isFile());
		assertEquals(View.VISIBLE, page.findViewById(R.id.download_bt_no).getVisibility());

		click(page.findViewById(R.id.download_bt_1));
		VZyDownloadUserAnswerDialog choose = dialog(page, VZyDownloadUserAnswerDialog.class);
		ListView rows = (ListView) choose.getView().findViewById(R.id.list);
		// Row 1 of the chooser picks one of the two user answers. Its page is stored and recorded
		// once in the database, and the user-answer button stays because one answer is left.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		click(choose.getView().findViewById(R.id.btn_commit));
		waitForToast("答案下载完成");
		assertTrue(downloaded(page, "user_answer/5/u3.png").isFile());
		assertEquals("one of two answers", View.VISIBLE, page.findViewById(R.id.download_bt_1).getVisibility());
		assertEquals(1, AppContext.getDbHelper().getDownloadedUserAnswers(5).getCount());
	}

	@Test
	public void aCancelledDownloadAFailedPageAndAnAnswerWithNoPagesLeaveTheAnswersToDownload() throws Exception {
		AnswerViewersTest.signIn();
		VZyPracticePageActivity page = open(5);
		page.findViewById(R.id.download_bt).performClick();
		AppTestSupport.settle();
		// Cancelling the progress dialog stops the download; the wait gives any download thread
		// time to end, and no done toast appears.
		dialog(page, VZyDownloadAnswerDialog.class).getView().findViewById(R.id.btn_cancel).performClick();
		Thread.sleep(500);
		AppTestSupport.settle();
		assertFalse("答案下载完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, page.findViewById(R.id.download_bt).getVisibility());

		// A one-byte kept page cannot be read as an image, which makes the standard download fail.
		File broken = downloaded(page, "standard_answer/5/2.png"); // a kept page that cannot be read
		broken.getParentFile().mkdirs();
		java.nio.file.Files.write(broken.toPath(), new byte[] { 1 });
		click(page.findViewById(R.id.download_bt));
		waitForToast("答案下载失败");

		// Book 7 has an answer with no pages, so its download fails too and the button remains.
		page = open(7);
		click(page.findViewById(R.id.download_bt));
		waitForToast("答案下载失败");
		assertEquals(View.VISIBLE, page.findViewById(R.id.download_bt).getVisibility());
	}
}
