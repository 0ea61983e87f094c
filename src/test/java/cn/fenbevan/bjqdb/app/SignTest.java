/*
 * Tests the sign page: the week strip, signing today through a share, making up a missed day with
 * a card, the reminder switch, the seventh-day lottery, and a failed share-text load. Pages are
 * opened either from the my tab's score row (openFromMyTab, static so it can be used with another
 * test's AppTestBase) or built directly after login, and both routes wait in loaded until the
 * first date label is filled. Signing, making up and the lottery go through the share sheet: share
 * keeps tapping until OnekeyShare.lastShown is set, and the test then waits for the server's
 * answer to reach the labels. Because lastShown is static, it is cleared before each check that
 * relies on it.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.user.LastWeekWinnerActivity;
import cn.fenbevan.bjqdb.app.activity.user.SignActivity;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.dialog.MyDialog;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign page. */
public class SignTest extends AppTestBase {

	/** Logs in, then opens the sign page from the my tab's score row and waits for the week. */
	static SignActivity openFromMyTab(AppTestBase t, String mobile) throws Exception {
		// The AppTestBase parameter lets a caller from another test class use its own login and
		// waiting helpers.
		t.login(mobile);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Btn_tab_my).performClick();
		// Runs the work posted by the tab switch before the score row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_my_score).performClick();
		Intent intent = t.nextStarted(main);
		assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
		return loaded(t, Robolectric.buildActivity(SignActivity.class, intent).setup().get());
	}

	private static SignActivity loaded(AppTestBase t, SignActivity sign) throws Exception {
		// The first date label stays empty until the week has loaded, so waiting on it keeps later
		// assertions from reading blank labels.
		t.waitFor(() -> text(sign, R.id.tv_date_one).length() > 0);
		return sign;
	}

	/**
	 * Builds the page without an intent, skipping the main window.
	 */
	private SignActivity open(String mobile) throws Exception {
		login(mobile);
		return loaded(this, Robolectric.buildActivity(SignActivity.class).setup().get());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * INVISIBLE and GONE both count as not shown.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps until the share sheet shows: the share text may still be on its way. */
	private void share(View button) throws Exception {
		// Cleared first so a sheet left from an earlier tap or test cannot end the wait at once.
		OnekeyShare.lastShown = null;
		waitFor(() -> {
			// A tap made before the share text arrived shows no sheet, so the loop taps again;
			// once a sheet has shown it stops tapping, so only one share is made.
			if (OnekeyShare.lastShown == null) {
				button.performClick();
			}
			return OnekeyShare.lastShown != null;
		});
	}

	@Test
	public void showsTheWeekSignsTodayAfterShareThenMakesUpTuesday() throws Exception {
		SignActivity sign = openFromMyTab(this, "13800000001");
		assertEquals("(12-14)", text(sign, R.id.tv_date_one));
		assertEquals("(12-20)", text(sign, R.id.tv_date_seven));
		assertEquals("1人贡献300积分", text(sign, R.id.tv_tishi));
		assertEquals("8", text(sign, R.id.tv_sign_all_num));
		assertEquals("1", text(sign, R.id.tv_sign_week_num));
		assertEquals("4", text(sign, R.id.tv_shengyu_day));
		assertEquals("3", text(sign, R.id.tv_day_pay_num));
		assertEquals("2", text(sign, R.id.tv_add_sign_num));
		assertEquals("iPhone", text(sign, R.id.tv_prize_name));
		assertTrue(shown(sign, R.id.tv_img_one));
		assertTrue(shown(sign, R.id.tv_buqian_two));
		// Before signing, day three (today) has neither a mark nor a make-up button, and day two
		// has no mark.
		assertFalse(shown(sign, R.id.tv_img_two) || shown(sign, R.id.tv_buqian_three) || shown(sign, R.id.tv_img_three));

		share(sign.findViewById(R.id.tv_sign));
		// The shared link carries the user id: yhid=1 for the first user.
		assertTrue(OnekeyShare.lastShown.getUrl().endsWith("yhid=1"));
		waitFor(() -> "已签到".equals(text(sign, R.id.tv_sign)));
		// Once signed, the button is disabled so today cannot be signed twice.
		assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
		assertTrue(shown(sign, R.id.tv_img_three));

		// A second share in the same screen: the make-up of Tuesday takes a card.
		share(sign.findViewById(R.id.tv_buqian_two));
		// The card count dropping from 2 to 1 shows the make-up was recorded.
		waitFor(() -> "1".equals(text(sign, R.id.tv_add_sign_num)));
		assertTrue(shown(sign, R.id.tv_img_two));
		assertFalse(shown(sign, R.id.tv_buqian_two));
		// Three days: day one, today and Tuesday.
		assertEquals("3", text(sign, R.id.tv_sign_week_num));
	}

	@Test
	public void switchKeepsReminderRulesLoadAndWinnersOpen() throws Exception {
		SignActivity sign = open("13800000001");
		sign.findViewById(R.id.slide_tixing).performClick();
		// The switch writes EVERYDAY_TIXING at once; the start reminder in StartChecksTest reads
		// the same key.
		assertTrue(SharedPreferencesUtil.readBoolean(sign, "EVERYDAY_TIXING", false));
		// A new page starts from the kept value: one tap turns it off.
		SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
		again.findViewById(R.id.slide_tixing).performClick();
		// Read through the first page's context, it still sees the value the second page wrote.
		assertFalse(SharedPreferencesUtil.readBoolean(sign, "EVERYDAY_TIXING", true));

		// The rules are shown in a web view; the URL it last loaded is checked.
		assertEquals("http://sign.example/?/mobile/mobile/qdconfig",
				shadowOf((WebView) sign.findViewById(R.id.webview)).getLastLoadedUrl());
		sign.findViewById(R.id.tv_lookwiner).performClick();
		assertEquals(LastWeekWinnerActivity.class.getName(), nextStarted(sign).getComponent().getClassName());
	}

	@Test
	public void withoutCardsOrSixDaysOnlyToasts() throws Exception {
		SignActivity sign = open("13800000002");
		assertEquals("已签到", text(sign, R.id.tv_sign));
		OnekeyShare.lastShown = null;
		sign.findViewById(R.id.tv_buqian_one).performClick();
		// Read at once: the card check runs inside the click, before any request.
		assertEquals("补签机会不足，请充值！", ShadowToast.getTextOfLatestToast());
		sign.findViewById(R.id.tv_lottery).performClick();
		assertEquals("请签满6天后再领奖", ShadowToast.getTextOfLatestToast());
		// Waits 300 ms so a share that was going to open would have done so.
		idleFor(300);
		assertNull(OnekeyShare.lastShown);
		assertEquals("0", text(sign, R.id.tv_add_sign_num));
	}

	@Test
	public void lotteryOnSundaySignsTheSeventhDayThenShowsJoined() throws Exception {
		// With shop.today at 12-20 and signs added for 12-15 to 12-19, the week from 12-14 has six
		// signed days, which the lottery requires.
		System.setProperty("shop.today", "2026-12-20");
		JsonArray signs = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("signs");
		for (int d = 15; d <= 19; d++) {
			signs.add("2026-12-" + d);
		}
		SignActivity sign = open("13800000001");
		assertEquals("6", text(sign, R.id.tv_sign_week_num));
		assertTrue(shown(sign, R.id.tv_img_one) && shown(sign, R.id.tv_img_six));

		// The lottery tap signs the seventh day through a share and then shows the joined dialog.
		share(sign.findViewById(R.id.tv_lottery));
		waitFor(() -> "7".equals(text(sign, R.id.tv_sign_week_num)));
		MyDialog joined = (MyDialog) ShadowDialog.getLatestDialog();
		assertTrue(joined.isShowing());
		assertEquals("您已参与抽奖", ((TextView) joined.findViewById(R.id.tv_msg)).getText().toString());
		assertEquals("已签到", text(sign, R.id.tv_sign));
		// Signing through the lottery uses no make-up card, so the count stays 2.
		assertEquals("2", text(sign, R.id.tv_add_sign_num));

		joined.findViewById(R.id.tv_ok).performClick();
		assertFalse(joined.isShowing());
		OnekeyShare.lastShown = null;
		// Once joined, a lottery tap reopens the same dialog straight away, without a share.
		sign.findViewById(R.id.tv_lottery).performClick();
		assertTrue(joined.isShowing());
		assertNull(OnekeyShare.lastShown);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void signTappedBeforeTheShareTextLoadedClosesItsLoadingDialog() throws Exception {
		// The stand-in stops serving the share text, so it answers 404.
		Field field = ShopServer.class.getDeclaredField("actions");
		// The server's private actions map is reached by reflection so the home/share handler can
		// be removed and, later, restored.
		field.setAccessible(true);
		Map<String, Object> actions = (Map<String, Object>) field.get(server);
		Object share = actions.remove("home/share");
		SignActivity sign = open("13800000001");
		// The page's own load of the share text fails too; its toast is awaited and cleared so the
		// next check sees only the toast from the tap.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		ShadowToast.reset();
		sign.findViewById(R.id.tv_sign).performClick();
		// The tap shows a loading dialog while it fetches the share text.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog && loading.isShowing());
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("服务器错误（404）", ShadowToast.getTextOfLatestToast());
		// The failed load closes its loading dialog as well as showing the toast.
		assertFalse(loading.isShowing());
		// Served again, the next taps load it and share.
		actions.put("home/share", share);
		share(sign.findViewById(R.id.tv_sign));
	}
}
