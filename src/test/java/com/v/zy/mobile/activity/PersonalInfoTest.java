/*
 * Checks the personal-info screen for a signed-in user, the score-record list it opens and the
 * picker screens its buttons start, and that with no user it hands over to sign-in and finishes.
 * setUp clears the current user so each test decides sign-in itself. The controller is kept so
 * that events can be posted to the live screen and it can be destroyed at the end.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** The signed-in user's info, its score records and the way to the pickers. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(null);
	}

	@Test
	public void showsTheUserAndOpensItsScoreRecords() throws Exception {
		// grade is a nested object; the screen is expected to show its name, not its id.
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"nickname\":\"小明\",\"score\":120,\"schoolName\":\"海淀实验小学\",\"grade\":{\"id\":3,\"name\":\"三年级\"}}",
				new VZyUser()));
		ActivityController<VZyPersonalInfoActivity> controller = Robolectric.buildActivity(VZyPersonalInfoActivity.class).setup();
		Activity info = controller.get();
		assertEquals("小明", text(info, R.id.txt_nickname));
		assertEquals("120", text(info, R.id.txt_score));
		assertEquals("三年级", text(info, R.id.txt_grade));
		assertEquals("海淀实验小学", text(info, R.id.txt_school));

		info.findViewById(R.id.btn_district).performClick();
		// getNextStartedActivity removes the intent it returns, so each check sees only the start
		// caused by the click just before it.
		assertEquals(VZySelectLocalActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		info.findViewById(R.id.btn_school).performClick();
		assertEquals(VZySelectLocalCityActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		info.findViewById(R.id.layout_my_score).performClick();
		AppTestSupport.settle();
		Intent intent = shadowOf(info).getNextStartedActivity();
		// The captured intent is replayed into a new record screen, which lists three records from
		// the server and shows the same score, 120, as the info screen.
		Activity records = Robolectric.buildActivity(VZyScoreRecordListActivity.class, intent).setup().get();
		ListView list = (ListView) records.findViewById(R.id.list_score_record);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("下载答案-10分", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.txt_intro)).getText().toString());
		assertEquals("120", text(records, R.id.txt_score));

		// Changing the shared user object alone is not asserted to redraw anything; the event with
		// id 9006 makes the open screen show the new nickname.
		AppContext.getCurrentUser().put("nickname", "小明明");
		controller.get().postEvent("9006", null);
		assertEquals("小明明", text(info, R.id.txt_nickname));
		controller.destroy();
	}

	@Test
	public void notSignedInOpensTheSignIn() {
		ActivityController<VZyPersonalInfoActivity> controller = Robolectric.buildActivity(VZyPersonalInfoActivity.class).setup();
		Activity info = controller.get();

		// With no user the screen is already finishing after setup, and the next activity it
		// started is the sign-in screen.
		assertTrue(info.isFinishing());
		assertEquals(VZyOtherLoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
