/*
 * Opens LastWeekWinnerActivity against the test server as a logged-in user. It checks the two
 * winner grids, the win dialog, the link to the award notes page, pull-to-refresh through
 * XListView, and the redirect to login when the stored code is rejected. Helpers read grid cell
 * names in child order, count shown MyDialog instances, and replay a down-move-up drag with
 * synthetic events.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.user.InnerWebActivity;
import cn.fenbevan.bjqdb.app.activity.user.LastWeekWinnerActivity;
import cn.fenbevan.bjqdb.app.activity.user.LoginActivity;
import cn.fenbevan.bjqdb.app.activity.user.SignActivity;
import cn.fenbevan.bjqdb.app.dialog.MyDialog;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.widget.xlistview.XListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static cn.fenbevan.bjqdb.app.SignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Last week's winners and the notes page. */
public class LastWeekWinnerTest extends AppTestBase {

	private LastWeekWinnerActivity open(Intent intent) throws Exception {
		LastWeekWinnerActivity a = Robolectric.buildActivity(LastWeekWinnerActivity.class, intent).setup().get();
		// setup() returns before the server answers; waitFor runs the main looper until this view
		// exists, so later reads see the loaded page.
		waitFor(() -> a.findViewById(R.id.tv_winer_numer) != null);
		return a;
	}

	private static String names(Activity a, int grid) {
		GridView g = (GridView) a.findViewById(grid);
		StringBuilder s = new StringBuilder();
		// getChildCount counts the cells laid out, not the adapter's items.
		for (int i = 0; i < g.getChildCount(); i++) {
			s.append(((TextView) g.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
		}
		return s.toString().trim();
	}

	private static int winDialogs() {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only MyDialog instances count, so other kinds of dialog leave the total unchanged.
			n += d instanceof MyDialog ? 1 : 0;
		}
		return n;
	}

	/** Drags the list down by dp from its top and lets go. */
	private static void pull(XListView list, int dp) {
		// Pixels from dip2px, the same conversion XListView uses for refreshHeight, so the drag
		// length relates to the threshold the same way on any density.
		float dy = ScreenUtil.dip2px(list.getContext(), dp);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// All three events share one time and x. DOWN is at y=5, and MOVE and UP are both at
			// 5+dy, so the single move carries the whole drag.
			MotionEvent e = MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 5 : 5 + dy, 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private static TextView headerText(XListView list) {
		// Position 0 is the header box XListView added. Its first child is the header layout, and
		// that layout's first child is the status text.
		return (TextView) ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void fromSignPageShowsBothGridsWinDialogAndNotes() throws Exception {
		SignActivity sign = SignTest.openFromMyTab(this, "13800000001");
		sign.findViewById(R.id.tv_lookwiner).performClick();
		LastWeekWinnerActivity a = open(nextStarted(sign));
		assertEquals("1人获得iPhone", text(a, R.id.tv_winer_numer));
		assertEquals("2人获得积分", text(a, R.id.tv_jifenwiner_numer));
		assertEquals("iPhone", text(a, R.id.tv_prize_name));
		assertEquals("积分(每人分得150)", text(a, R.id.tv_everyone_jifen));
		assertEquals("恭喜您获得一等奖，运气爆棚", text(a, R.id.tv_iszhongjiang));
		assertEquals("夺宝达人", names(a, R.id.gridview_winer));
		assertEquals("幸运星 签到王", names(a, R.id.gridview_fifen_people));

		// The latest dialog is the win dialog the activity showed on load for this user.
		MyDialog win = (MyDialog) ShadowDialog.getLatestDialog();
		assertTrue(win.isShowing());
		assertEquals("恭喜您，上周获得大奖", ((TextView) win.findViewById(R.id.tv_tishi)).getText().toString());
		// The notes address may still be on its way: tap the nav button until it opens.
		waitFor(() -> {
			a.findViewById(R.id.nav_right).performClick();
			return shadowOf(a).peekNextStartedActivity() != null;
		});
		Intent notes = nextStarted(a);
		// The dialog's tv_false button starts the same notes page. Extras are compared as strings
		// because Bundle has no value equality.
		win.findViewById(R.id.tv_false).performClick();
		Intent fromDialog = nextStarted(a);
		assertEquals(notes.getExtras().toString(), fromDialog.getExtras().toString());
		assertEquals("领奖须知", notes.getStringExtra("KEY_TITLE"));
		assertEquals("http://www.shop.example/?/mobile/award_notes", notes.getStringExtra("KEY_URL"));

		// Starts the notes page from the captured intent to check that it shows the title and
		// loads the address.
		InnerWebActivity web = Robolectric.buildActivity(InnerWebActivity.class, notes).setup().get();
		assertEquals("领奖须知", text(web, R.id.nav_title));
		assertEquals("http://www.shop.example/?/mobile/award_notes", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pullDownPastTheHeaderReloadsAndShowsEveryWinnerWithoutASecondDialog() throws Exception {
		login("13800000001");
		LastWeekWinnerActivity a = open(null);
		// The page opened with exactly one win dialog; the refresh below must not add a second.
		assertEquals(1, winDialogs());
		XListView list = (XListView) a.findViewById(R.id.xlistview);
		// Six more users who signed all of last week: eight share the points.
		JsonArray users = server.data.getAsJsonArray("users");
		// The one signs array is added by reference to all six new users. Only the server data
		// changes here, so the page keeps its old counts until it reloads.
		JsonArray week = users.get(2).getAsJsonObject().getAsJsonArray("signs");
		for (int i = 5; i <= 10; i++) {
			JsonObject u = new JsonObject();
			u.addProperty("uid", String.valueOf(i));
			u.addProperty("username", "u" + i);
			u.add("signs", week);
			users.add(u);
		}

		// A single move opens the header by half the drag, about 55dp, which is under the 60dp
		// refreshHeight. Release therefore collapses it and no reload starts.
		pull(list, 110);
		assertEquals("下拉刷新", headerText(list).getText().toString());
		// Runs the looper briefly to show that no request changed the count.
		idleFor(300);
		assertEquals("2人获得积分", text(a, R.id.tv_jifenwiner_numer));

		// Half of 130dp is about 65dp, past the threshold, so release starts a refresh.
		pull(list, 130);
		assertEquals("正在刷新...", headerText(list).getText().toString());
		waitFor(() -> "8人获得积分".equals(text(a, R.id.tv_jifenwiner_numer)));
		// Only stopRefresh restores this text while refreshing, since the touch handling skips a
		// refreshing list. This shows the page ended the refresh after reloading.
		assertEquals("下拉刷新", headerText(list).getText().toString());
		// One more idle runs pending layout so the grid's cells reflect the new data before
		// names() reads them.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("幸运星 签到王 u5 u6 u7 u8 u9 u10", names(a, R.id.gridview_fifen_people));
		assertEquals(1, winDialogs());
	}

	@Test
	public void secondPrizeHasNoDialogAndAStaleLoginLeadsToLogin() throws Exception {
		login("13800000002");
		LastWeekWinnerActivity a = open(null);
		assertEquals("恭喜您获得二等奖，运气不错", text(a, R.id.tv_iszhongjiang));
		assertEquals(0, winDialogs());

		// A code the server does not accept. The next page load is expected to clear uid and go to
		// login.
		MyApp.code = "stale";
		LastWeekWinnerActivity b = Robolectric.buildActivity(LastWeekWinnerActivity.class).setup().get();
		// The activity finishes itself once that answer is handled.
		waitFor(b::isFinishing);
		assertEquals(LoginActivity.class.getName(), nextStarted(b).getComponent().getClassName());
		assertNull(MyApp.uid);
	}
}
