/*
 * Checks the advice list and an advice's detail screen against the test server: rating, keeping
 * and replying to an advice, the checks a reply passes before it is sent, reply paging, and the
 * pause between pull-downs. The row, send and text helpers are imported from ComplaintsTest. setUp
 * starts the server and signs in a user, and each step is followed by settle before it is checked.
 */
package com.v.zy.mobile.activity;

import static com.v.zy.mobile.activity.ComplaintsTest.row;
import static com.v.zy.mobile.activity.ComplaintsTest.send;
import static com.v.zy.mobile.activity.ComplaintsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyUser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** The feedback list, an advice's detail: rating, keeping, replies, the send checks and the pull-down pause. */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		signIn();
	}

	@Test
	public void listOpensTheDetailThatRatesKeepsAndRepliesToTheAdvice() throws Exception {
		Activity list = Robolectric.buildActivity(VZyAdviceActivity.class).setup().get();
		AppTestSupport.settle();
		ListView rows = (ListView) list.findViewById(R.id.list_advice);
		// Row 0 holds the advice with id 2, which the event at the end of this test changes.
		rows.performItemClick(row(rows, 0), 0, 0);
		VZyAdviceInfoActivity detail = (VZyAdviceInfoActivity) AppTestSupport.startNext(list);
		// The rating and keeping controls sit in the list header, two parents above countText.
		View header = (View) detail.countText.getParent().getParent();
		assertEquals("希望能增加更多初中教材的答案。", text(header, R.id.txt_advice));
		assertEquals("1", text(header, R.id.praise_ok_tv));
		assertEquals("踩一下", text(header, R.id.praise_no_tv));

		// Praising raises praise_ok_tv from 1 to 2. Treading on it afterwards takes the praise
		// back to 1 and sets praise_no_tv to 1, so the two ratings exclude each other.
		header.findViewById(R.id.praise_ll).performClick();
		AppTestSupport.settle();
		assertEquals("2", text(header, R.id.praise_ok_tv));
		header.findViewById(R.id.praise_no_ll).performClick();
		AppTestSupport.settle();
		assertEquals("1", text(header, R.id.praise_ok_tv));
		assertEquals("1", text(header, R.id.praise_no_tv));
		header.findViewById(R.id.collection_ll).performClick();
		AppTestSupport.settle();
		assertEquals("已收藏", text(header, R.id.collection_tv));

		// After a send, the reply heads the reply list, countText rises by one, the field clears,
		// and the list screen's row shows the new count as well.
		int count = Integer.parseInt(detail.countText.getText().toString());
		send(detail, "初中数学也很需要");
		assertEquals("初中数学也很需要", text(row(detail.refreshListView.getRefreshableView(), 0), R.id.txt_advice));
		assertEquals(count + 1 + "", detail.countText.getText().toString());
		assertEquals("", detail.editAdvice.getText().toString());
		assertEquals("回复 " + (count + 1), text(row(rows, 0), R.id.count_tv));

		// The list takes a changed advice by its id.
		VZyAdvice changed = (VZyAdvice) VJSONSerializeFactory.getInstance().deserialize("{\"id\":2,\"countNumber\":9}", new VZyAdvice());
		// Event 9059 carries a changed advice; the list finds its row by id 2 and shows
		// countNumber 9.
		detail.postEvent("9059", changed);
		assertEquals("回复 9", text(row(rows, 0), R.id.count_tv));
	}

	@Test
	public void sendChecksRunInTheirOrderAndASecondSendWaitsForTheFirst() throws Exception {
		VZyAdviceInfoActivity detail = detailOf(1);
		// With no user, send goes to the login screen before any text check runs.
		AppContext.setCurrentUser(null);
		send(detail, "扫码找不到书");
		assertEquals(VZyOtherLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		signIn();
		// Blank text and text that is too short each stop with their own toast.
		send(detail, "  ");
		assertEquals("请先输入意见!", ShadowToast.getTextOfLatestToast());
		send(detail, " 找不到 ");
		assertEquals("多写几个字吧!", ShadowToast.getTextOfLatestToast());
		int replies = detail.adapter.getCount();
		// This text is refused without being added, so the reply count stays the same.
		send(detail, "找不到书就去死吧");
		assertEquals(replies, detail.adapter.getCount());

		((android.widget.EditText) detail.findViewById(R.id.edit_advice)).setText("扫码找不到书怎么办");
		// The second click comes before settle lets the first request finish, so it is refused
		// with a toast; once settled, exactly one reply has been added.
		detail.findViewById(R.id.btn_commit).performClick();
		detail.findViewById(R.id.btn_commit).performClick();
		assertEquals("休息会吧，稍等一会再发", ShadowToast.getTextOfLatestToast());
		AppTestSupport.settle();
		assertEquals(replies + 1, detail.adapter.getCount());
	}

	@Test
	public void repliesArePagedAndPullDownPausesThirtySeconds() throws Exception {
		VZyAdvice reply = new VZyAdvice();
		reply.setId(1);
		reply.setUid(2);
		reply.setAdvice("同样找不到");
		// 21 extra replies to advice 1 make the replies run past one page of 20.
		for (int i = 0; i < 21; i++) {
			AppContext.getApiClient().submitAdviceReply("h", reply, null);
		}
		AppTestSupport.settle();
		VZyAdviceInfoActivity detail = detailOf(1);
		int total = Integer.parseInt(detail.countText.getText().toString());
		assertEquals(20, detail.adapter.getCount());
		// Pulling up appends the next page, which reaches 40 or the total if that is smaller.
		detail.onPullUpToRefresh(detail.refreshListView);
		AppTestSupport.settle();
		assertEquals(Math.min(total, 40), detail.adapter.getCount());

		// Not shown refreshing: the header's endless animation would move the test clock on with each frame.
		detail.onPullDownToRefresh(detail.refreshListView);
		AppTestSupport.settle();
		// A pull-down reloads only the first page and starts the 30-second pause.
		assertEquals(20, detail.adapter.getCount());
		pullDown(detail);
		assertEquals("休息会吧!!", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.refreshListView.isRefreshing());

		ShadowToast.reset();
		// Moving the main looper's clock 30 seconds ends the pause; with toasts reset, the absence
		// of a toast means the pull-down went through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		pullDown(detail);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** A pull down as the library hands it on: the list shows it is refreshing until the screen ends it. */
	private static void pullDown(VZyAdviceInfoActivity detail) throws Exception {
		// The list is put into its refreshing state first, so a later isRefreshing() of false
		// shows the screen ended it.
		detail.refreshListView.setRefreshing(false);
		detail.onPullDownToRefresh(detail.refreshListView);
		AppTestSupport.settle();
	}

	private static VZyAdviceInfoActivity detailOf(long id) throws Exception {
		VZyAdvice advice = new VZyAdvice();
		advice.setId(id);
		// Only the id is set on the advice; its text and replies come from the server, so settle
		// runs before the screen is returned.
		VZyAdviceInfoActivity detail = Robolectric.buildActivity(VZyAdviceInfoActivity.class, VParamStore.intent(
				RuntimeEnvironment.getApplication(), VZyAdviceInfoActivity.class, new VParams()
						.set(VZyAdviceInfoActivity.ADVICE_PARAM, advice).set(VZyAdviceInfoActivity.POSITION_PARAM, -1)))
				.setup().get();
		AppTestSupport.settle();
		return detail;
	}

	private static void signIn() {
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"nickname\":\"小明\"}", new VZyUser()));
	}
}
