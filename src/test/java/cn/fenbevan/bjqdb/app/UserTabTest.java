/*
 * These tests drive MainActivity's my tab and LoginActivity under Robolectric, against a server
 * whose in-memory data (server.data) each test reads or edits. They then check what the views
 * show, which screen the next started Intent names, and what was stored in MyApp and
 * SharedPreferences. myTab and opens are the shared path: build and set up MainActivity, click the
 * my-tab button, then click an entry and assert the class of the screen it started. Setting the
 * system property shop.today to a non-date makes requests fail with a 500 toast; setting it back
 * to a real day lets them succeed again.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.user.*;
import cn.fenbevan.bjqdb.app.dialog.ImageDialog;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login, the my tab's profile, its entries, the share and the QQ group. */
public class UserTabTest extends AppTestBase {

	private ActivityController<MainActivity> myTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.Btn_tab_my).performClick();
		// Runs any work the click posted to the main looper, so the tab has switched before the
		// caller reads its views.
		ShadowLooper.idleMainLooper();
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private JsonObject user(int i) {
		// Gives the live JsonObject from the server's users array, so addProperty on it changes
		// what later requests see.
		return server.data.getAsJsonArray("users").get(i).getAsJsonObject();
	}

	private Intent opens(Activity a, int id, Class<?> screen) {
		a.findViewById(id).performClick();
		Intent intent = nextStarted(a);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static ImageDialog shownReminder() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs stay in getShownDialogs, so isShowing is what lets a null result
			// mean the reminder was closed.
			if (d instanceof ImageDialog && d.isShowing()) {
				return (ImageDialog) d;
			}
		}
		return null;
	}

	@Test
	public void loginStoresTheLoginAndAWrongPasswordShowsTheMessage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_password)).setText("654321");
		login.findViewById(R.id.tv_login).performClick();
		// A wrong password must leave the screen open and MyApp.uid unset.
		waitForToast("手机号或密码错误");
		assertFalse(login.isFinishing());
		assertNull(MyApp.uid);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(login::isFinishing);
		// The code is read after the successful login, because the stored code must match what the
		// server now holds for user 0.
		String code = user(0).get("code").getAsString();
		assertEquals("1", MyApp.uid);
		assertEquals(code, MyApp.code);
		assertEquals("1", SharedPreferencesUtil.read(login, "UID"));
		assertEquals(code, SharedPreferencesUtil.read(login, "CODE"));
	}

	@Test
	public void myTabLoginButtonLeadsToTheProfile() throws Exception {
		ActivityController<MainActivity> c = myTab();
		MainActivity main = c.get();
		assertEquals("马上登录", text(main, R.id.user_login));
		assertEquals(View.GONE, main.findViewById(R.id.user_username).getVisibility());
		opens(main, R.id.user_login, LoginActivity.class);
		login("13800000001");
		// Cycles the activity through pause and resume so the tab reloads with the new login.
		c.pause().resume();
		waitFor(() -> "夺宝达人".equals(text(main, R.id.user_username)));
		// The expected balance, score and sign count come from user 0's entry in the test data.
		assertEquals("余额：128.00夺宝币", text(main, R.id.user_money));
		assertEquals("(520)", text(main, R.id.TextView_row_score_num));
		assertEquals("签到 8 天", text(main, R.id.TextView_row_sign_on));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_perfect).getVisibility());
		assertEquals("充值", text(main, R.id.user_login));
		// The login screen's intent was already taken by opens, so null here means the profile
		// load started nothing more.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void myTabShowsTheReminderWhenMainCouldNotAndTodayIsUnsigned() throws Exception {
		login("13800000001");
		SharedPreferencesUtil.writeBoolean(MyApp.instance, "EVERYDAY_TIXING", true);
		// The check at start fails, so the reminder is still armed when the my tab loads.
		System.setProperty("shop.today", "bad");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForToast("服务器错误（500）");
		// Restores a valid day so the my tab's own request succeeds and shows the reminder.
		System.setProperty("shop.today", "2026-12-16");
		main.findViewById(R.id.Btn_tab_my).performClick();
		waitFor(() -> shownReminder() != null);
		// Reading with a default of true means only a stored false passes, so the flag must really
		// have been cleared.
		assertFalse(SharedPreferencesUtil.readBoolean(main, "EVERYDAY_TIXING2", true));
		// The tv_false button both closes the reminder and opens the sign screen.
		shownReminder().findViewById(R.id.tv_false).performClick();
		assertNull(shownReminder());
		assertEquals(SignActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void signedCompleteUserGetsNeitherReminderNorHint() throws Exception {
		login("13800000002");
		SharedPreferencesUtil.writeBoolean(MyApp.instance, "EVERYDAY_TIXING", true);
		MainActivity main = myTab().get();
		waitFor(() -> "幸运星".equals(text(main, R.id.user_username)));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_perfect).getVisibility());
		assertNull(shownReminder());
		// Reading with a default of false means only a stored true passes: the unshown reminder
		// left the flag set.
		assertTrue(SharedPreferencesUtil.readBoolean(main, "EVERYDAY_TIXING2", false));
	}

	@Test
	public void emptyMobileOpensTheBindPhoneScreen() throws Exception {
		login("13800000001");
		// Blanking the mobile number after login makes the profile answer send the user to bind a
		// phone.
		user(0).addProperty("mobile", "");
		MainActivity main = myTab().get();
		// Peek waits without consuming the intent, so nextStarted can still take it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent bind = nextStarted(main);
		assertEquals(ModifyPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("", bind.getStringExtra("PHONE_NUMBER"));
	}

	@Test
	public void failedRequestShowsLoggedOutViewAndStaleLoginLeadsToLogin() throws Exception {
		login("13800000001");
		System.setProperty("shop.today", "bad");
		ActivityController<MainActivity> c = myTab();
		MainActivity main = c.get();
		waitFor(() -> "马上登录".equals(text(main, R.id.user_login)));
		assertEquals(View.GONE, main.findViewById(R.id.user_username).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.TextView_row_sign_on).getVisibility());
		System.setProperty("shop.today", "2026-12-16");
		// Changing the server's code makes the login saved on the device stale, so the next
		// profile load must log out.
		user(0).addProperty("code", "stale");
		c.pause().resume();
		waitFor(() -> MyApp.uid == null);
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertNull(MyApp.code);
		assertNull(SharedPreferencesUtil.read(main, "UID"));
		assertNull(SharedPreferencesUtil.read(main, "CODE"));
	}

	@Test
	public void loggedOutEntriesOpenLoginAndTheHeadAsksToLogIn() throws Exception {
		MainActivity main = myTab().get();
		// Ten entries are checked, and each must open the login screen while logged out.
		for (int id : new int[] { R.id.user_tab_redbag, R.id.user_tab_address, R.id.user_tab_search, R.id.user_tab_prize,
				R.id.user_tab_list, R.id.user_tab_recharge, R.id.user_tab_expand, R.id.user_tab_qqgroup, R.id.ll_my_score,
				R.id.user_share }) {
			opens(main, id, LoginActivity.class);
		}
		main.findViewById(R.id.user_head_icon).performClick();
		// The head icon shows a toast instead of opening a screen.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void loggedInEntriesOpenTheirScreens() throws Exception {
		login("13800000001");
		MainActivity main = myTab().get();
		Intent redPacket = opens(main, R.id.user_tab_redbag, MyRedPacketActivity.class);
		assertEquals("0", redPacket.getStringExtra("Alert_Dialog"));
		// ids and screens are parallel arrays: ids[i] must open screens[i], so keep both in the
		// same order and length.
		int[] ids = { R.id.user_tab_address, R.id.user_tab_search, R.id.user_tab_prize, R.id.user_tab_list, R.id.user_tab_recharge,
				R.id.user_tab_expand, R.id.ll_my_score, R.id.user_login, R.id.user_function, R.id.user_head_icon };
		Class<?>[] screens = { AddressManagerActivity.class, IndianaRecordActivity.class, WinningRecordActivity.class,
				MyBaskListActivity.class, RechargeRecordActivity.class, GeneralizeActivity.class, SignActivity.class,
				RechargeActivity.class, SetItemActivity.class, PersonalInfoActivity.class };
		for (int i = 0; i < ids.length; i++) {
			opens(main, ids[i], screens[i]);
		}
	}

	@Test
	public void shareShowsTheServersLinkAndQqGroupSendsItsIntent() throws Exception {
		login("13800000001");
		// lastShown is static and outlives earlier tests, so it is reset before waiting for a new
		// share.
		OnekeyShare.lastShown = null;
		MainActivity main = myTab().get();
		main.findViewById(R.id.user_share).performClick();
		waitFor(() -> OnekeyShare.lastShown != null);
		assertEquals("签到夺宝，每周赢iPhone", OnekeyShare.lastShown.getTitle());
		// The link is the server's share URL with yhid=1 appended, the uid of the logged-in user.
		assertEquals("http://www.shop.example/?/mobile/invite&yhid=1", OnekeyShare.lastShown.getUrl());
		main.findViewById(R.id.user_tab_qqgroup).performClick();
		// The QQ group entry starts an intent whose data is a QQ API URI.
		assertTrue(nextStarted(main).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
	}
}
