/*
 * Exercises QQ sign-in and new-account registration through VZyOtherLoginActivity and the
 * registration screen it starts, against the test server. signInWithQq builds a new login screen
 * and clicks its QQ button. A device whose openid is stored in the tencent_qq preferences and
 * known to the server signs straight in; otherwise the registration screen opens. registerAt sets
 * the vzy.location system property to give the device a location, registers, then signs out and in
 * again to read the stored user back. setUp clears the current user and location so each test
 * begins signed out.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** QQ sign-in (the stand-in answers with this device's account) and the registration of a new account. */
@RunWith(RobolectricTestRunner.class)
public class SignInRegisterTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(null);
		// Clearing the location matters for the region checks, because without a location fix a
		// new user is registered with no city.
		AppContext.setUserLocation(null);
	}

	@Test
	public void knownQqAccountSignsIn() throws Exception {
		// This device's QQ account is the one user 1 registered with.
		RuntimeEnvironment.getApplication().getSharedPreferences("tencent_qq", Context.MODE_PRIVATE).edit()
				.putString("openid", "7C0E5A9B31D24F6E8A1B2C3D4E5F6071").commit();
		// With the openid stored first, the click resolves to an existing account, so the login
		// screen finishes without starting registration.
		Activity login = signInWithQq();

		assertEquals("小明", AppContext.getCurrentUser().getNickname());
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void nextCurrentUserGetsTheirOwnDatabase() throws Exception {
		// Switching the current user from id 1 to id 2 reopens the per-user database, named after
		// the id; settle lets that switch finish.
		VZyUser first = new VZyUser();
		first.setId(1);
		AppContext.setCurrentUser(first);
		VZyUser next = new VZyUser();
		next.setId(2);
		AppContext.setCurrentUser(next);
		AppTestSupport.settle();

		assertEquals("user_2.db", AppContext.getUserDb().getDatabaseName());
	}

	@Test
	public void newQqAccountRegistersAndSignsInAgainAsTheSameUser() throws Exception {
		// With no stored openid, the QQ click starts registration and nobody is signed in yet.
		Activity register = AppTestSupport.startNext(signInWithQq());
		assertFalse(AppContext.isLoggedIn());
		// Completing without filling in anything registers the defaults checked below: the first
		// grade and no region.
		register.findViewById(R.id.btn_complete).performClick();
		AppTestSupport.settle();

		assertTrue(register.isFinishing());
		long id = AppContext.getCurrentUser().getId();
		assertEquals("一年级", AppContext.getCurrentUser().getGrade().getName());
		// No location fix: no region is chosen.
		assertEquals(0, AppContext.getCurrentUser().getLong("cityId"));

		// Signing out and in again with the same device account must return the same id, which
		// shows registration bound the QQ account to the new user.
		AppContext.setCurrentUser(null);
		signInWithQq();
		assertEquals(id, AppContext.getCurrentUser().getId());
	}

	@Test
	public void locatedDeviceRegistersInItsRegion() throws Exception {
		// A province, city and district that are all found in the region lists give province 1,
		// city 1 and county 2.
		VZyUser user = registerAt("北京", "北京市", "朝阳区");
		assertEquals(1, user.getLong("provinceId"));
		assertEquals(1, user.getLong("cityId"));
		assertEquals(2, user.getLong("countyId"));
	}

	@Test
	public void cityMissingFromTheListsIsNotChosen() throws Exception {
		// The province is found but the city is not, so city and county stay 0 while the province
		// id is kept.
		VZyUser user = registerAt("北京", "天津市", "和平区");
		assertEquals(1, user.getLong("provinceId"));
		assertEquals(0, user.getLong("cityId"));
		assertEquals(0, user.getLong("countyId"));
	}

	@Test
	public void inviteCodeIsCheckedAsTyped() throws Exception {
		Activity register = AppTestSupport.startNext(signInWithQq());
		View ok = register.findViewById(R.id.invite_isok_ic);
		View no = register.findViewById(R.id.invite_no_tv);
		// The code is checked on each change of text once settle runs. A known code shows the ok
		// icon, an unknown one shows the not-found text, and an empty field hides both.
		typeInviteCode(register, "100001");
		assertEquals(View.VISIBLE, ok.getVisibility());
		assertEquals(View.GONE, no.getVisibility());
		typeInviteCode(register, "999999");
		assertEquals(View.GONE, ok.getVisibility());
		assertEquals(View.VISIBLE, no.getVisibility());
		typeInviteCode(register, "");
		assertEquals(View.GONE, ok.getVisibility());
		assertEquals(View.GONE, no.getVisibility());
	}

	@Test
	public void unknownInviteCodeRefusesTheRegistration() throws Exception {
		Activity register = AppTestSupport.startNext(signInWithQq());
		// An unknown code blocks completion: a toast appears, nobody is signed in, and the
		// registration screen stays open.
		typeInviteCode(register, "999999");
		register.findViewById(R.id.btn_complete).performClick();
		AppTestSupport.settle();

		assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(AppContext.isLoggedIn());
		assertFalse(register.isFinishing());
	}

	@Test
	public void weChatIsNotInstalled() {
		// With no WeChat package installed in the test environment, the WeChat button only shows
		// the not-installed toast.
		Activity login = Robolectric.buildActivity(VZyOtherLoginActivity.class).setup().get();
		login.findViewById(R.id.wx_login_ll).performClick();

		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}

	/** Registers a new QQ account on a device located by the setting, then reads the user back from the server. */
	private static VZyUser registerAt(String province, String city, String district) throws Exception {
		// Registration reads this property, so it is set before the sign-in click. It is cleared
		// in finally even if a step throws, so later tests run without a location.
		System.setProperty("vzy.location", province + "," + city + "," + district);
		try {
			Activity register = AppTestSupport.startNext(signInWithQq());
			register.findViewById(R.id.btn_complete).performClick();
			AppTestSupport.settle();
		} finally {
			System.clearProperty("vzy.location");
		}
		// Signing in again fetches the user from the server instead of keeping the object that
		// registration left in AppContext.
		AppContext.setCurrentUser(null);
		signInWithQq();
		return AppContext.getCurrentUser();
	}

	private static Activity signInWithQq() throws Exception {
		// A new login screen is built on each call, so its started intents and finishing state are
		// separate from earlier calls.
		Activity login = Robolectric.buildActivity(VZyOtherLoginActivity.class).setup().get();
		login.findViewById(R.id.btn_qq_login).performClick();
		AppTestSupport.settle();
		return login;
	}


	private static void typeInviteCode(Activity register, String code) throws Exception {
		((EditText) register.findViewById(R.id.edit_invite)).setText(code);
		// settle after setText lets the check of the typed code reach the server and update the
		// icons.
		AppTestSupport.settle();
	}
}
