/*
 * Walks the textbook search screens against the test server: the main screen's entry buttons,
 * keyword search with its recent books and paging, keyword results with subject and grade/volume
 * filters, numeric code search, the grade and subject grids, bar-code entry and scanning, and
 * series search. Screens are built with start(), which records each controller so tearDown can
 * pause, stop and destroy it, or with next(), which launches whatever an activity just requested.
 * Every click or scroll is followed by settle, and setUp clears the user and loads the base lists
 * before each test.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.util.VZyBaseListsUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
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
import org.vwork.mobile.ui.VParamStore;
import org.vwork.utils.base.VParams;

/** Finding a textbook: page 0's entries, keyword, results with filters, code, grade/subject, bar code, series. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Controllers of each screen start() built, in order; tearDown walks it. Screens made by
	 * next() go through AppTestSupport.startNext and are not listed here.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(null);
		// The base lists are loaded with a null argument, and settle lets that finish before any
		// screen reads them.
		VZyBaseListsUtil.load(null);
		AppTestSupport.settle();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : started) {
			controller.pause().stop().destroy();
		}
	}

	private <T extends Activity> T start(Class<T> type, VParams params) throws Exception {
		// setup() runs the create, start and resume steps; settle then lets the first requests
		// finish before the screen is returned.
		ActivityController<T> controller = Robolectric.buildActivity(type,
				VParamStore.intent(RuntimeEnvironment.getApplication(), type, params)).setup();
		started.add(controller);
		AppTestSupport.settle();
		return controller.get();
	}

	/** Starts the screen the activity started last, as the user sees it next. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// peekNextStartedActivity leaves the intent queued, so startNext can still take it after
		// the class name is checked.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return (T) AppTestSupport.startNext(from);
	}

	private static Class<?> nextStarted(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity removes the intent; null means nothing was started since the last
		// check, which the tests use to show a screen stayed put.
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	private static void search(Activity activity, String text) throws Exception {
		((EditText) activity.findViewById(R.id.edit_key_word)).setText(text);
		click(activity, R.id.btn_search);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).isShown();
	}

	/** The row views of a bound list, as its adapter makes them. */
	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void tapRow(AdapterView<?> list, int position) throws Exception {
		// The id passed is just the position; no stable ids are relied on.
		list.performItemClick(row(list, position), position, position);
		AppTestSupport.settle();
	}

	/** The names of the books a list shows. */
	private static List<String> names(AdapterView<?> list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Rows without a txt_book_name view are skipped, so sizes count book rows only.
			if (row.findViewById(R.id.txt_book_name) != null) {
				names.add(text(row, R.id.txt_book_name));
			}
		}
		return names;
	}

	private static void assertAllHold(List<String> names, String part, int count) {
		// The list itself is the failure message, so a wrong count prints every name found.
		assertEquals(names.toString(), count, names.size());
		for (String name : names) {
			assertTrue(name, name.contains(part));
		}
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	private static void scrollToEnd(AbsListView.OnScrollListener screen, ListView list) throws Exception {
		int count = list.getAdapter().getCount();
		// Reporting first 0 with visible equal to total puts the last row in view; for 200 rows
		// this is onScroll(list, 0, 200, 200). The idle state follows, as when a real fling stops.
		screen.onScroll(list, 0, count, count);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.settle();
	}

	private static void signIn() {
		VZyUser user = new VZyUser();
		// Only the id is set; with it the tests see screens take the signed-in path, such as the
		// series scan, instead of opening sign-in.
		user.put("id", 1);
		AppContext.setCurrentUser(user);
	}

	private static VZyBook book(long id) {
		VZyBook book = new VZyBook();
		book.setId(id);
		// Every book made here has the same name; only the ids differ.
		book.setName("八年级数学同步练习");
		return book;
	}

	@Test
	public void pageZeroAndThePageOneSearchOpenTheSearchScreens() throws Exception {
		VZyMainActivity main = start(VZyMainActivity.class, new VParams());
		click(main, R.id.btn_keyword);
		// Each entry button starts its screen; next() checks the class and builds it so its first
		// state can be read, here 20 books on the keyword screen.
		assertEquals(20, next(main, VZySearchKeywordActivity.class).books.getCount());
		click(main, R.id.btn_barcode);
		VZySearchBarCodeActivity scan = next(main, VZySearchBarCodeActivity.class);
		// btn_barcode and btn_search_bar_code open the same bar-code screen, told apart by which
		// panel shows: the scan guide or the code entry field.
		assertTrue(shown(scan, R.id.xiaomi_code_add_ll));
		click(main, R.id.btn_search_bar_code);
		assertTrue(shown(next(main, VZySearchBarCodeActivity.class), R.id.edit_QR_Code_1));
		click(main, R.id.btn_search_grade);
		assertEquals("年级/科目搜索", text(next(main, VZySearchGradeActivity.class).getWindow().getDecorView(), R.id.txt_title));
		click(main, R.id.btn_search_series);
		assertEquals(3, next(main, VZySearchBookSeriesActivity.class).sorts.getCount());

		signIn();
		// Once signed in, the search button reached through the second bottom tab also starts the
		// keyword screen.
		click(main, R.id.btn_bottom_2);
		click(main, R.id.btn_search);
		assertEquals(VZySearchKeywordActivity.class, nextStarted(main));
	}

	@Test
	public void keywordScreenShowsRecentThenPagedBooksAndChecksTheKeyword() throws Exception {
		VZySearchKeywordActivity keyword = start(VZySearchKeywordActivity.class, new VParams());
		ListView list = ((PullToRefreshListView) keyword.findViewById(R.id.pull_list)).getRefreshableView();
		assertEquals(20, names(list).size());
		tapRow(list, 3);
		VZyPracticePageActivity practice = next(keyword, VZyPracticePageActivity.class);
		assertEquals("七年级英语同步练习", ((VZyBook) practice.getParam(VZyPracticePageActivity.BOOK_PARAM)).getName());

		// the book page kept the book it opened: the next keyword screen shows it first
		keyword = start(VZySearchKeywordActivity.class, new VParams());
		list = ((PullToRefreshListView) keyword.findViewById(R.id.pull_list)).getRefreshableView();
		List<String> names = names(list);
		// 21 rows: the book just opened plus the 20 shown the first time.
		assertEquals(21, names.size());
		assertEquals("七年级英语同步练习", names.get(0));
		assertEquals("三年级语文同步练习", names.get(1));
		// Pulling up loads the next page, 21 to 34; a second pull finds nothing more, toasts the
		// end and leaves page at 1.
		keyword.onPullUpToRefresh(null);
		AppTestSupport.settle();
		assertEquals(34, keyword.books.getCount());
		keyword.onPullUpToRefresh(null);
		AppTestSupport.settle();
		assertEquals("已到底了", toast());
		assertEquals(1, keyword.page);
		keyword.onPullDownToRefresh(null);
		AppTestSupport.settle();
		// Pulling down reloads from the start, back to the 21 rows of the first load.
		assertEquals(21, keyword.books.getCount());

		search(keyword, "");
		assertEquals("请先输入关键词!", toast());
		// An inner space fails the letters-or-digits check and nothing is started; the next
		// search, with only surrounding spaces, is accepted.
		search(keyword, "数学 书");
		assertEquals("只能输入汉字字母或数字!", toast());
		assertNull(nextStarted(keyword));
		search(keyword, " 数学 ");
		VZyKeyWordSearchActivity results = next(keyword, VZyKeyWordSearchActivity.class);
		// Ten results, each with 数学 in its name.
		assertAllHold(names((ListView) results.findViewById(R.id.list_search_result)), "数学", 10);
	}

	/** Picks the subject of the row in the subject dialog of the results screen. */
	private static void pickSubject(VZyKeyWordSearchActivity results, int row) throws Exception {
		click(results, R.id.btn_subject);
		VZySelectItemDialog subjects = null;
		// The dialog is a support fragment; the loop keeps the last VZySelectItemDialog found, and
		// if there is none the tap on the next line throws NullPointerException.
		for (Fragment fragment : results.getSupportFragmentManager().getFragments()) {
			subjects = fragment instanceof VZySelectItemDialog ? (VZySelectItemDialog) fragment : subjects;
		}
		tapRow((ListView) subjects.getView().findViewById(R.id.list_grade), row);
	}

	@Test
	public void resultsFilterSearchAgainAndPageToTheEnd() throws Exception {
		VZySearchKeywordActivity keyword = start(VZySearchKeywordActivity.class, new VParams());
		search(keyword, "三年级");
		VZyKeyWordSearchActivity results = next(keyword, VZyKeyWordSearchActivity.class);
		ListView list = (ListView) results.findViewById(R.id.list_search_result);
		// 8 book rows for 三年级, and the keyword box stays visible on the results screen for another
		// search.
		assertEquals(8, names(list).size());
		assertTrue(shown(results, R.id.edit_key_word));

		// Subject row 2 is 数学, which narrows the 8 books to the 3 named below.
		pickSubject(results, 2);
		assertEquals("数学", text(results.getWindow().getDecorView(), R.id.txt_subject));
		assertEquals("[三年级数学同步练习, 数学三年级上, 三年级数学课时作业]", names(list).toString());
		// grade and volume from the two-level list
		click(results, R.id.btn_grade);
		assertTrue(shown(results, R.id.layout_two_list));
		// list_pre picks the grade and list_next the volume; rows 3 and 2 give 三年级 and 下册, leaving
		// one book.
		tapRow((ListView) results.findViewById(R.id.list_pre), 3);
		tapRow((ListView) results.findViewById(R.id.list_next), 2);
		assertEquals("三年级", text(results.getWindow().getDecorView(), R.id.txt_grade));
		assertEquals("下册", text(results.getWindow().getDecorView(), R.id.txt_volumes));
		assertEquals("[三年级数学课时作业]", names(list).toString());
		tapRow(list, 0);
		assertEquals(VZyPracticePageActivity.class, nextStarted(results));
		click(results, R.id.btn_grade);
		// Grade row 4 with volume row 2 matches nothing, so the no-book layout shows; its add-book
		// button sends a signed-out user to sign-in and a signed-in one to the series scan.
		tapRow((ListView) results.findViewById(R.id.list_pre), 4);
		tapRow((ListView) results.findViewById(R.id.list_next), 2);
		assertTrue(shown(results, R.id.layout_no_book));
		click(results, R.id.lay_add_book);
		assertEquals(VZyOtherLoginActivity.class, nextStarted(results));
		signIn();
		click(results, R.id.lay_add_book);
		assertEquals(VZyScanSeriesActivity.class, nextStarted(results));

		// a new search, whose query the next pages follow
		click(results, R.id.btn_grade);
		// Row 0 of each picker and subject row 0 are chosen before searching 英语, which then
		// returns 8 books all naming 英语.
		tapRow((ListView) results.findViewById(R.id.list_pre), 0);
		tapRow((ListView) results.findViewById(R.id.list_next), 0);
		pickSubject(results, 0);
		search(results, "英语");
		assertAllHold(names(list), "英语", 8);
		// currentBook carries the query, and its name is the keyword just searched.
		assertEquals("英语", results.currentBook.getName());
		scrollToEnd(results, list);
		// With these 8 rows, the first scroll to the end already toasts that there is no more.
		assertEquals("已到底了", toast());

		// 200 books, as a full first page: the end of the list asks for the next one
		VZyBookList full = new VZyBookList();
		for (int i = 0; i < 200; i++) {
			full.add(book(i + 1));
		}
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("BOOK", results.currentBook);
		// BOOK in the extras map gives the new screen the query to ask further pages for, starting
		// from the 200 books passed in.
		results = start(VZyKeyWordSearchActivity.class, new VParams().set(VZyKeyWordSearchActivity.BOOK_LIST_PARAM, full)
				.set(VZyKeyWordSearchActivity.EXTRA_MAP_PARAM, extras).set(VZyKeyWordSearchActivity.ADD_BOOK_INDEX_PARAM, 2));
		assertEquals(200, (list = (ListView) results.findViewById(R.id.list_search_result)).getAdapter().getCount());
		ShadowToast.reset();
		scrollToEnd(results, list);
		// The first scroll to the end asks for more instead of toasting; nothing comes back, so
		// noMoreData is set and only the second scroll toasts.
		assertNull(toast());
		assertTrue(results.noMoreData);
		scrollToEnd(results, list);
		assertEquals("已到底了", toast());

		// no books passed in: a subject picked filters none, and the screen stays
		extras.put("RODe", "英语");
		// The RODe entry is now 英语 and no book list is passed, so the screen starts empty and a
		// subject pick keeps the no-book layout.
		results = start(VZyKeyWordSearchActivity.class, new VParams().set(VZyKeyWordSearchActivity.EXTRA_MAP_PARAM, extras));
		pickSubject(results, 2);
		assertTrue(shown(results, R.id.layout_no_book));
	}

	private static int inputClass(Activity code) {
		// Masking with TYPE_MASK_CLASS drops the variation and flag bits, so only the class,
		// number or text, is compared.
		return ((EditText) code.findViewById(R.id.edit_key_word)).getInputType() & InputType.TYPE_MASK_CLASS;
	}

	@Test
	public void numericCodesOpenTheCodeScreen() throws Exception {
		VZySearchKeywordActivity keyword = start(VZySearchKeywordActivity.class, new VParams());
		search(keyword, "9787500050650");
		VZyCodeKeyWordSearchActivity code = next(keyword, VZyCodeKeyWordSearchActivity.class);
		// A 13-digit keyword opens the code screen, which finds exactly one book and shows the
		// count bar.
		assertEquals("共找到1本书", text(code.getWindow().getDecorView(), R.id.book_size_tv));
		ListView list = (ListView) code.findViewById(R.id.list_search_result);
		assertEquals("[四年级语文同步练习]", names(list).toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER, inputClass(code));
		// Changing only the last digit is refused with the wrong-code toast; another valid code
		// then replaces the list's one book.
		search(code, "9787500050651");
		assertEquals("您输入的条形码有误，请重新输入", toast());
		search(code, "9787500060789");
		assertEquals("[四年级数学课时作业]", names(list).toString());
		tapRow(list, 0);
		assertEquals(VZyPracticePageActivity.class, nextStarted(code));

		// A 5-digit keyword also opens the code screen but finds nothing: the no-book layout shows
		// and the count bar is hidden.
		search(keyword, "12345");
		code = next(keyword, VZyCodeKeyWordSearchActivity.class);
		assertTrue(shown(code, R.id.layout_no_book));
		assertTrue(!shown(code, R.id.book_size_ll));
		// a keyword search there takes a name, not digits alone
		assertEquals(InputType.TYPE_CLASS_TEXT, inputClass(code));
		search(code, "");
		assertEquals("请输入关键词", toast());

		// no results passed in: the empty state, no crash
		HashMap<String, Object> extras = new HashMap<String, Object>();
		// An empty extras map and no results: the screen starts empty, a search for 2 still finds
		// nothing, and list is reassigned to this screen's own list before scrolling.
		code = start(VZyCodeKeyWordSearchActivity.class, new VParams().set(VZyCodeKeyWordSearchActivity.EXTRAS_PARAM, extras));
		assertTrue(shown(code, R.id.layout_no_book));
		search(code, "2");
		assertTrue(shown(code, R.id.layout_no_book));
		scrollToEnd(code, list = (ListView) code.findViewById(R.id.list_search_result));
		assertEquals("已到底了", toast());
	}

	@Test
	public void gradeAndSubjectSearch() throws Exception {
		VZySearchGradeActivity grade = start(VZySearchGradeActivity.class, new VParams());
		click(grade, R.id.btn_book);
		// With neither grid picked, the book button only toasts.
		assertEquals("请先选择一个关键词!", toast());
		AdapterView<?> grades = (AdapterView<?>) grade.findViewById(R.id.gv_grids);
		AdapterView<?> subjects = (AdapterView<?>) grade.findViewById(R.id.gv_subjects);
		assertEquals(9, grades.getAdapter().getCount());
		assertEquals("三年级", text(row(grades, 2), R.id.txt_gv_item));
		View math = row(subjects, 1);
		// Tapping the same subject twice deselects it, leaving subjectIndex at -1; one more tap
		// selects it again.
		math.performClick();
		math.performClick();
		assertEquals(-1, grade.subjectIndex);
		row(subjects, 1).performClick();
		row(grades, 2).performClick();
		// Grid row 2 shows 三年级, yet gradeIndex becomes 3, one more than the row position.
		assertEquals(3, grade.gradeIndex);
		click(grade, R.id.btn_book);
		VZyKeyWordSearchActivity results = next(grade, VZyKeyWordSearchActivity.class);
		// Grade 3 with 数学 gives the same three books the keyword filters gave.
		assertEquals("[三年级数学同步练习, 数学三年级上, 三年级数学课时作业]",
				names((ListView) results.findViewById(R.id.list_search_result)).toString());
	}

	@Test
	public void barCodeEntryScanAndResults() throws Exception {
		VZySearchBarCodeActivity scan = start(VZySearchBarCodeActivity.class, new VParams()
				.set(VZySearchBarCodeActivity.modeKey, 2).set(VZySearchBarCodeActivity.bookListKey, new VZyBookList()));
		EditText code = (EditText) scan.findViewById(R.id.edit_QR_Code_1);
		code.setText("9787500060780");
		// This code and the one tried next differ only in the last digit; this one is refused.
		click(scan, R.id.btn_scan);
		assertEquals("您输入的条形码有误，请重新输入", toast());
		code.setText("9787500060789");
		click(scan, R.id.btn_scan);
		assertEquals("共找到1本书", text(scan.getWindow().getDecorView(), R.id.book_size_tv));
		ListView list = (ListView) scan.findViewById(R.id.list_search_result);
		assertEquals("[四年级数学课时作业]", names(list).toString());
		tapRow(list, 0);
		assertEquals(VZyPracticePageActivity.class, nextStarted(scan));

		// mode 1: the guide, the scanner, and the code it reads ("9056")
		scan = start(VZySearchBarCodeActivity.class, new VParams()
				.set(VZySearchBarCodeActivity.modeKey, 1).set(VZySearchBarCodeActivity.bookListKey, new VZyBookList()));
		assertTrue(shown(scan, R.id.xiaomi_code_add_ll));
		click(scan, R.id.btn_scan_xiaomi);
		Intent capture = shadowOf(scan).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
		assertEquals(2, capture.getIntExtra("upload", 0));
		// A scanned code with no match hides the guide and shows the no-result panel.
		scan.postEvent("9056", "0000000000000");
		AppTestSupport.settle();
		assertTrue(shown(scan, R.id.no_rl));
		assertTrue(!shown(scan, R.id.xiaomi_code_add_ll));
		click(scan, R.id.lay_add_book);
		// Adding a book while signed out goes to sign-in; the add after signIn below goes to the
		// series scan instead.
		assertEquals(VZyOtherLoginActivity.class, nextStarted(scan));
		scan.postEvent("9056", "9787500050650");
		AppTestSupport.settle();
		assertEquals("[四年级语文同步练习]", names(list = (ListView) scan.findViewById(R.id.list_search_result)).toString());
		signIn();
		click(scan, R.id.btn_add_book_2);
		assertEquals(VZyScanSeriesActivity.class, nextStarted(scan));
	}

	@Test
	public void seriesByNameAndByConditionLeadToTheirBooks() throws Exception {
		HashMap<String, Object> query = new HashMap<String, Object>();
		// The screen takes its request from this map; the second screen below reuses the same map
		// with another protocol and a condition added.
		query.put("protocol", 101549);
		VZySearchBookSeriesActivity series = start(VZySearchBookSeriesActivity.class,
				new VParams().set(VZySearchBookSeriesActivity.queryParamsKey, query));
		assertEquals(3, series.sorts.getCount());
		// Pulling up adds nothing here: the count stays 3 and page stays 1.
		series.onPullUpToRefresh(null);
		AppTestSupport.settle();
		assertEquals(3, series.sorts.getCount());
		assertEquals(1, series.page);
		search(series, "");
		// This screen's empty-keyword toast ends with a space, and the comparison is exact.
		assertEquals("请先输入关键词 ", toast());
		search(series, "课时");
		assertEquals(1, series.sorts.getCount());
		ListView list = ((PullToRefreshListView) series.findViewById(R.id.pull_list)).getRefreshableView();
		// Position 1 of the refreshable list opens results for the one series left; they hold 11
		// books, each naming 课时作业, and the series name becomes the title.
		tapRow(list, 1);
		VZyKeyWordSearchActivity results = next(series, VZyKeyWordSearchActivity.class);
		assertAllHold(names((ListView) results.findViewById(R.id.list_search_result)), "课时作业", 11);
		assertEquals("课时作业", text(results.getWindow().getDecorView(), R.id.title_name));
		signIn();
		// Signed in, btn_add_book_2 on these results opens the new add-book screen rather than the
		// series scan.
		click(results, R.id.btn_add_book_2);
		Intent add = shadowOf(results).getNextStartedActivity();
		assertEquals(VZyAddBookScreenNewActivity.class.getName(), add.getComponent().getClassName());
		search(series, "物理课本");
		// A series search with no match shows the empty container, whose add-book button leads to
		// the series scan because the user is still signed in.
		assertTrue(shown(series, R.id.no_series_container));
		click(series, R.id.lay_add_book);
		assertEquals(VZyScanSeriesActivity.class, nextStarted(series));

		query.put("protocol", 101553);
		query.put("condition", "九年级");
		series = start(VZySearchBookSeriesActivity.class, new VParams().set(VZySearchBookSeriesActivity.queryParamsKey, query));
		assertEquals(3, series.sorts.getCount());
		search(series, "ＢＸ");
		// The full-width ＢＸ keyword matches no series; 物理 then finds 2 of the 3.
		assertTrue(shown(series, R.id.no_series_container));
		search(series, "物理");
		assertEquals(2, series.sorts.getCount());
	}
}
