/*
 * Drives MyApp and MainActivity through Robolectric. The tests cover start-up state read from and
 * written to preferences, and tab switching checked against both the buttons' selected state and
 * the fragment array. They also cover tab choice by KEY_ACTION in start and new intents, the cart
 * badge read from CAR_NUM on resume, a kept tab across recreate, and the first back press.
 */
package cn.fenbevan.bjqdb.app;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.shop.ShopDetailsActivity;
import cn.fenbevan.bjqdb.app.fragment.FindFragment;
import cn.fenbevan.bjqdb.app.fragment.HomeFragment;
import cn.fenbevan.bjqdb.app.fragment.ListFragment;
import cn.fenbevan.bjqdb.app.fragment.NewFragment;
import cn.fenbevan.bjqdb.app.fragment.UserFragment;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start, the five tabs, the cart badge and leaving with back. */
public class MainActivityTest extends AppTestBase {
	/**
	 * TABS and PAGES are parallel: index i pairs a tab button with the fragment class it shows,
	 * and is the same index into main.mFragments.
	 */
	private static final int[] TABS = { R.id.Btn_tab_home, R.id.Btn_tab_new, R.id.Btn_tab_find, R.id.Btn_tab_list, R.id.Btn_tab_my };
	private static final Class<?>[] PAGES = { HomeFragment.class, NewFragment.class, FindFragment.class, ListFragment.class,
			UserFragment.class };

	private void assertTab(MainActivity main, int index) {
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i == index, main.findViewById(TABS[i]).isSelected());
		}
		// Only the chosen tab's page is shown.
		for (int i = 0; i < PAGES.length; i++) {
			android.support.v4.app.Fragment f = main.mFragments[i];
			// A page never opened is null in mFragments, which counts as not visible.
			assertEquals(i == index, f != null && f.isVisible());
		}
		// Also checks the fragment stored at that index is the expected type, which catches a page
		// shown under the wrong tab.
		assertEquals(PAGES[index], main.mFragments[index].getClass());
	}

	@Test
	public void startRestoresLoginEmptiesCartAndRearmsReminder() {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.write(app, "UID", "1");
		SharedPreferencesUtil.write(app, "CODE", "abc");
		SharedPreferencesUtil.writeInt(app, "CAR_NUM", 3);
		SharedPreferencesUtil.write(app, "CAR_LIST", "[1,2,3]");
		SharedPreferencesUtil.writeBoolean(app, "EVERYDAY_TIXING2", false);
		// Robolectric already ran onCreate before the test, so it is called again here for MyApp
		// to read the values just written.
		app.onCreate();
		assertEquals("1", MyApp.uid);
		assertEquals("abc", MyApp.code);
		// A default of -1 separates a stored 0 from a missing key; start-up is expected to write 0
		// and remove CAR_LIST.
		assertEquals(0, SharedPreferencesUtil.readInt(app, "CAR_NUM", -1));
		assertNull(SharedPreferencesUtil.read(app, "CAR_LIST"));
		// With a default of false, this passes only if start-up stored true.
		assertTrue(SharedPreferencesUtil.readBoolean(app, "EVERYDAY_TIXING2", false));
	}

	@Test
	public void eachTabShowsItsPageWithItsButtonSelected() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTab(main, 0);
		assertEquals("首页", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		// Visits each tab, returns to the first, then the last again, so switching both away and
		// back is covered.
		for (int i : new int[] { 1, 2, 3, 4, 0, 4 }) {
			main.findViewById(TABS[i]).performClick();
			// Fragment transactions are posted to the main looper; idling runs them before the
			// assert.
			shadowIdle();
			assertTab(main, i);
		}
		// The my tab, logged out: its login button.
		assertEquals("马上登录", ((TextView) main.findViewById(R.id.user_login)).getText().toString());
	}

	@Test
	public void keyActionInNewIntentSwitchesTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Tab index 3 given in a new intent to an activity that is already running.
		controller.newIntent(new Intent().putExtra(MainActivity.KEY_ACTION, 3));
		shadowIdle();
		assertTab(controller.get(), 3);
		// An intent without KEY_ACTION leaves the tab as it is.
		controller.newIntent(new Intent());
		shadowIdle();
		assertTab(controller.get(), 3);
	}

	@Test
	public void actionDetailAtStartForwardsTheIntentToShopDetails() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra(MainActivity.KEY_ACTION, MainActivity.ACTION_DETAIL).putExtra(ShopDetailsActivity.KEY_SHOP_ID, "7");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		Intent forwarded = nextStarted(main);
		assertEquals(ShopDetailsActivity.class.getName(), forwarded.getComponent().getClassName());
		assertEquals("7", forwarded.getStringExtra(ShopDetailsActivity.KEY_SHOP_ID));
	}

	@Test
	public void cartBadgeFollowsCarNum() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TextView badge = (TextView) controller.get().findViewById(R.id.main_list_num);
		assertEquals(View.GONE, badge.getVisibility());
		// The count is written while the activity runs and is expected to show after the pause and
		// resume that follow.
		SharedPreferencesUtil.writeInt(controller.get(), "CAR_NUM", 2);
		controller.pause().resume();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void aRecreatedWindowKeepsItsTabAndSwitchesOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(TABS[4]).performClick();
		shadowIdle();
		// recreate destroys the activity and builds a new one, so main is fetched from the
		// controller only afterwards.
		controller.recreate();
		shadowIdle();
		MainActivity main = controller.get();
		assertTab(main, 4);
		main.findViewById(TABS[1]).performClick();
		shadowIdle();
		assertTab(main, 1);
	}

	@Test
	public void firstBackShowsExitToastAndKeepsTheWindow() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// true means the key was consumed, and the window stays open.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	private void shadowIdle() {
		// Runs all tasks due on the main looper.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}
}
