/*
 * Exercises a book's complaint list and complaint detail screens against the test server, with a
 * signed-in user set before each test. A complaint is typed into the edit box and sent, then
 * opened in the detail screen, where praising, replying and reporting are each checked in the
 * detail and in the first row of the list screen, which stays alive underneath. The static helpers
 * send, row and text are shared with other tests in the package.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** A book's complaints: the list, a new complaint, and one complaint's replies, praise and report. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"nickname\":\"小明\",\"headPortrait\":\"1.png\"}", new VZyUser()));
	}

	@Test
	public void complainThenPraiseReplyAndReportInTheDetail() throws Exception {
		Activity list = complaintsOf(1L);
		// complainList is a pull-to-refresh wrapper; its refreshable ListView holds the rows,
		// which is why row() offsets by the header count.
		ListView rows = ((VZyBookComplainActivity) list).complainList.getRefreshableView();
		send(list, "第五页的答案看不清楚");
		// The new complaint comes back as data row 0, the top of the list, carrying the signed-in
		// user's nickname.
		assertEquals("第五页的答案看不清楚", text(row(rows, 0), R.id.txt_advice));
		assertEquals("小明", text(row(rows, 0), R.id.txt_name));

		rows.performItemClick(row(rows, 0), 1, 0);
		// The detail screen is built from the intent the list launched on the item click, via
		// startNext.
		VZyBookComplainDetailActivity detail = (VZyBookComplainDetailActivity) AppTestSupport.startNext(list);
		// The complaint text sits two levels above praiseText in the detail layout, so the lookup
		// starts from that ancestor.
		assertEquals("第五页的答案看不清楚", text((View) detail.praiseText.getParent().getParent(), R.id.txt_advice));

		detail.praiseLayout.performClick();
		AppTestSupport.settle();
		assertEquals("已赞", detail.praiseLabel.getText().toString());
		assertEquals("小明等觉得很赞", detail.praiseText.getText().toString());
		// The list's row shows the praise, and below the reply count and report, with no refresh
		// of the list screen in this test.
		assertEquals("小明觉得很赞", text(row(rows, 0), R.id.txt_praise));
		assertEquals("已赞", text(row(rows, 0), R.id.praise_tv));

		// Two replies in a row: the box is open again once the first is in.
		send(detail, "我也看不清");
		send(detail, "已经换成清楚的图片了吗");
		ListView replies = detail.refreshListView.getRefreshableView();
		// Two replies are counted, the latest at row 0, and the count label reads (2) on both
		// screens.
		assertEquals(2, detail.adapter.getCount());
		assertEquals("已经换成清楚的图片了吗", text(row(replies, 0), R.id.txt_advice));
		assertEquals("(2)", detail.commentCountText.getText().toString());
		assertEquals("(2)", text(row(rows, 0), R.id.comment_count));

		detail.reportButton.performClick();
		AppTestSupport.settle();
		// The report choice is made in the latest dialog, which the report button opened; report2
		// is one of its options.
		ShadowDialog.getLatestDialog().findViewById(R.id.report2).performClick();
		AppTestSupport.settle();
		assertEquals("已举报", detail.reportButton.getText().toString());
		assertEquals("已举报", text(row(rows, 0), R.id.report_btn));
	}

	@Test
	public void bookWithoutComplaintsShowsTheEmptyView() throws Exception {
		// Book 999 gets no complaints back, so the empty background is visible and the pull list
		// is gone.
		Activity list = complaintsOf(999L);
		assertEquals(View.VISIBLE, list.findViewById(R.id.uncomplain_bg).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.pull_list).getVisibility());
	}

	@Test
	public void detailWithoutAComplaintOpensAndPullsWithNoReplies() throws Exception {
		// Built with no intent parameters, so the detail screen has no complaint to load replies
		// for.
		VZyBookComplainDetailActivity detail = Robolectric.buildActivity(VZyBookComplainDetailActivity.class)
				.setup().get();
		// Refreshing is turned off before the pull callback is called by hand; the checks that
		// follow show the pull ends with the spinner off and no replies.
		detail.refreshListView.setRefreshing(false);
		detail.onPullDownToRefresh(detail.refreshListView);
		AppTestSupport.settle();
		assertFalse(detail.refreshListView.isRefreshing());
		assertEquals(0, detail.adapter.getCount());
	}

	private static Activity complaintsOf(long bookId) throws Exception {
		Activity list = Robolectric.buildActivity(VZyBookComplainActivity.class, VParamStore.intent(
				RuntimeEnvironment.getApplication(), VZyBookComplainActivity.class,
				new VParams().set(VZyBookComplainActivity.BOOK_KEY, bookId))).setup().get();
		AppTestSupport.settle();
		return list;
	}

	static void send(Activity screen, String text) throws Exception {
		((EditText) screen.findViewById(R.id.edit_advice)).setText(text);
		screen.findViewById(R.id.btn_commit).performClick();
		AppTestSupport.settle();
	}

	/** The view of data row i (after the list's header rows). */
	static View row(ListView list, int i) {
		// getView with no recycled view builds a fresh row from the adapter's current data, so it
		// reflects changes even if the list has not laid out again.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static String text(View view, int id) {
		// Throws ClassCastException if the view with that id is not a TextView, and
		// NullPointerException if no such view exists under the given root.
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
