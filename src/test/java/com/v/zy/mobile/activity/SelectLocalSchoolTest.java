/*
 * Drives both region pickers through Robolectric against the test server and checks that a chosen
 * school, city and county are written onto AppContext's current user. Each test opens a picker
 * with start, which passes a region title and grade 7. It then follows the chain of screens by
 * taking each newly started activity from AppTestSupport.startNext and taps rows the way a user
 * would. Every tap or click is followed by AppTestSupport.settle, so server replies and posted UI
 * work are handled before the next step reads the screen.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.utils.base.VParamKey;

/** Region and school: the pickers from a province to a school, which lands on the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocalSchoolTest {

	/**
	 * Starts the test server and sets a user with id 2, deserialized from JSON, so the pickers
	 * have a current user to write the chosen school onto.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// The grade appears both as gradeId and as a nested grade object, and it matches the grade
		// 7 that start hands to each picker.
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":2,\"nickname\":\"小红\",\"gradeId\":7,\"grade\":{\"id\":7,\"name\":\"七年级\"}}", new VZyUser()));
	}

	@Test
	public void schoolOfACityLandsOnTheUser() throws Exception {
		// Province row 1 and its city row 1 give the label checked below. Confirming opens the
		// level list, whose row 0 leads to the school list.
		Activity local = start(VZySelectLocalActivity.class, VZySelectLocalActivity.regionKey, VZySelectLocalActivity.gradeKey);
		tapRow(local, R.id.list_province, 1);
		tapRow(local, R.id.list_local, 1);
		assertEquals("江苏 苏州市", text(local, R.id.txt_local));
		local.findViewById(R.id.right_tv).performClick();
		Activity levels = AppTestSupport.startNext(local);
		tapRow(levels, R.id.list, 0);
		Activity schools = AppTestSupport.startNext(local);
		assertEquals("苏州实验小学", rowText(schools, 0, R.id.txt_item));
		assertEquals("21位同学", rowText(schools, 0, R.id.txt_sum));
		tapRow(schools, R.id.list, 0);

		// Tapping a school writes schoolId, schoolName, cityId and the city name onto the current
		// user. The ids 5 and 3 are the test server's ids for that school and city.
		assertEquals(5, AppContext.getCurrentUser().getLong("schoolId"));
		assertEquals("苏州实验小学", AppContext.getCurrentUser().getString("schoolName"));
		assertEquals(3, AppContext.getCurrentUser().getLong("cityId"));
		assertEquals("苏州市", AppContext.getCurrentUser().getCityName());
		// All three screens of the chain close once the school is chosen.
		assertTrue(local.isFinishing() && levels.isFinishing() && schools.isFinishing());
	}

	@Test
	public void schoolOfADistrictLandsOnTheUser() throws Exception {
		// VZySelectLocalCityActivity is confirmed without a province tap, because its first city
		// list is already shown on start.
		Activity local = start(VZySelectLocalCityActivity.class, VZySelectLocalCityActivity.regionKey, VZySelectLocalCityActivity.gradeKey);
		local.findViewById(R.id.right_tv).performClick();
		// This extra settle lets the confirm's request finish before the counties screen is taken.
		AppTestSupport.settle();
		Activity counties = AppTestSupport.startNext(local);
		assertEquals("海淀区", rowText(counties, 0, R.id.txt_item));
		tapRow(counties, R.id.list, 0);
		// In this chain the counties screen starts the level screen, and level row 1 is chosen.
		Activity levels = AppTestSupport.startNext(counties);
		tapRow(levels, R.id.list, 1);
		Activity schools = AppTestSupport.startNext(local);
		tapRow(schools, R.id.list, 0);

		// Choosing through a county records countyId 1 alongside schoolId 2.
		assertEquals(2, AppContext.getCurrentUser().getLong("schoolId"));
		assertEquals(1, AppContext.getCurrentUser().getLong("countyId"));
		assertTrue(local.isFinishing() && counties.isFinishing() && schools.isFinishing());
	}

	@Test
	public void schoolAddedByNameLandsOnTheUser() throws Exception {
		// The path is province row 2, city row 1, then level row 2. On the school list, the
		// lay_error view opens a screen where a school name is typed and committed.
		Activity local = start(VZySelectLocalActivity.class, VZySelectLocalActivity.regionKey, VZySelectLocalActivity.gradeKey);
		tapRow(local, R.id.list_province, 2);
		tapRow(local, R.id.list_local, 1);
		local.findViewById(R.id.right_tv).performClick();
		tapRow(AppTestSupport.startNext(local), R.id.list, 2);
		Activity schools = AppTestSupport.startNext(local);
		schools.findViewById(R.id.lay_error).performClick();
		Activity add = AppTestSupport.startNext(schools);
		((EditText) add.findViewById(R.id.edit_school)).setText("珠海实验中学");
		add.findViewById(R.id.btn_commit).performClick();
		AppTestSupport.settle();

		assertEquals("珠海实验中学", AppContext.getCurrentUser().getString("schoolName"));
		// A school added by name gets its id from the server, so only a lower bound is checked,
		// not an exact value.
		assertTrue(AppContext.getCurrentUser().getLong("schoolId") > 9);
		assertTrue(add.isFinishing() && schools.isFinishing());
	}

	@Test
	public void confirmWithNoCityChosenShowsTheToast() throws Exception {
		// The same steps run on both pickers. Confirm is tapped twice, and each tap shows a toast,
		// so the toast count rises by two and no screen is started.
		for (Activity local : pickers()) {
			int toasts = ShadowToast.shownToastCount();
			ListView provinces = (ListView) local.findViewById(R.id.list_province);
			// The province row is tapped directly rather than through tapRow, so that no settle
			// runs before the first confirm.
			provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
			local.findViewById(R.id.right_tv).performClick(); // before its cities come
			AppTestSupport.settle();
			local.findViewById(R.id.right_tv).performClick(); // they came, none is tapped
			AppTestSupport.settle();

			assertEquals(toasts + 2, ShadowToast.shownToastCount());
			assertEquals("城市列表还没加载成功，请稍等。。。", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(local).getNextStartedActivity());
		}
	}

	@Test
	public void firstCityListShowsWithoutATap() throws Exception {
		for (Activity local : pickers()) {
			ListView cities = (ListView) local.findViewById(R.id.list_local);
			// getChildCount counts the rows the ListView has laid out, so 1 means exactly one city
			// row is drawn without any tap.
			assertEquals(1, cities.getChildCount());
			assertEquals("北京市", ((TextView) cities.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
		}
	}

	/** Both region pickers. */
	private static Activity[] pickers() throws Exception {
		// Each picker goes through start, so both are already settled when the loops use them.
		return new Activity[] {
				start(VZySelectLocalActivity.class, VZySelectLocalActivity.regionKey, VZySelectLocalActivity.gradeKey),
				start(VZySelectLocalCityActivity.class, VZySelectLocalCityActivity.regionKey, VZySelectLocalCityActivity.gradeKey)};
	}

	/** Starts the picker as the personal info screen does: a title and the user's grade. */
	private static Activity start(Class<? extends Activity> type, VParamKey regionKey, VParamKey gradeKey)
			throws Exception {
		// A bare AVActivity is built only to create the intent and its params, in the form
		// AVActivity's params expect.
		AVActivity host = Robolectric.buildActivity(AVActivity.class).setup().get();
		// regionKey carries the screen title, and gradeKey carries grade 7 to match the user from
		// setUp.
		Intent intent = host.createIntent(type, host.createParams(regionKey, "学校").set(gradeKey, 7));
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// settle runs any request the picker made while being created, before the caller reads its
		// lists.
		AppTestSupport.settle();
		return activity;
	}


	private static void tapRow(Activity activity, int listId, int position) throws Exception {
		ListView list = (ListView) activity.findViewById(listId);
		// A fresh row view is built from the adapter and passed to performItemClick, with position
		// used as both position and id. The settle afterwards lets a started request or UI update
		// finish.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppTestSupport.settle();
	}

	/** A text of the row as the list draws it. */
	private static String rowText(Activity activity, int position, int textId) {
		// It always reads the list with id R.id.list, so it suits the level, county and school
		// screens rather than list_province or list_local.
		ListView list = (ListView) activity.findViewById(R.id.list);
		// The row is built from the adapter instead of taken from the laid-out children, so a row
		// that is not drawn can still be read.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
