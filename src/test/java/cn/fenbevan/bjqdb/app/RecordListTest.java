package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.shop.ShopDetailsActivity;
import cn.fenbevan.bjqdb.app.activity.user.IndianaRecordActivity;
import cn.fenbevan.bjqdb.app.activity.user.LoginActivity;
import cn.fenbevan.bjqdb.app.activity.user.MyBaskListActivity;
import cn.fenbevan.bjqdb.app.activity.user.WinningRecordActivity;
import cn.fenbevan.bjqdb.app.dialog.GridViewDialog;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab's 夺宝记录, 中奖记录 and 我的晒单 lists, paged through XListView. */
public class RecordListTest extends AppTestBase {
	private Activity screen;
	private ListView list;

	/** Logs in, opens the my tab's entry and the screen it starts, and waits for page 1. */
	private void open(int entry, Class<? extends Activity> type, String title, int rows) throws Exception {
		login("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Btn_tab_my).performClick();
		idleFor(200);
		main.findViewById(entry).performClick();
		Intent intent = nextStarted(main);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(type, intent).setup().get();
		assertEquals(title, text(screen, R.id.nav_title));
		list = (ListView) screen.findViewById(R.id.xlistview);
		waitFor(() -> rows() == rows);
	}

	private Adapter adapter() {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private int rows() {
		return adapter().getCount();
	}

	private View row(int position) {
		return adapter().getView(position, null, list);
	}

	/** The footer's "查看更多", found in the list's last item. */
	private TextView footer() {
		View box = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return find(box, "查看更多");
	}

	private static TextView find(View v, String prefix) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), prefix);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Touch down, move down 130dp, release. */
	private void pull() {
		float d = screen.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int i = 1; i <= 13; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + i * 10 * d, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 10 + 130 * d, 0));
	}

	private void assertShopOpened(String shopId) {
		Intent intent = nextStarted(screen);
		assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(shopId, intent.getStringExtra(ShopDetailsActivity.KEY_SHOP_ID));
	}

	/** The numbers dialog the last click opened: its header, then its numbers. */
	private void assertNumbers(String header, String... numbers) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GridViewDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(header, text(dialog.getWindow().getDecorView(), R.id.now_add_num));
		Adapter grid = ((GridView) dialog.findViewById(R.id.dialog_gridview)).getAdapter();
		assertEquals(numbers.length, grid.getCount());
		for (int i = 0; i < numbers.length; i++) {
			assertEquals(numbers[i], ((Map<?, ?>) grid.getItem(i)).get("list_value"));
		}
		dialog.dismiss();
	}

	@Test
	public void indianaRecordsShowRowsNumbersPagesAndRefresh() throws Exception {
		// 108, in progress, with no total yet.
		JsonObject noTotal = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("records").get(4).getAsJsonObject();
		noTotal.addProperty("zongrenshu", "");
		open(R.id.user_tab_search, IndianaRecordActivity.class, "夺宝记录", 10);
		// 112, in progress: its layout, title, what is left, 追加 opens the shop.
		View ing = row(0);
		assertEquals(View.VISIBLE, ing.findViewById(R.id.ll_indiana_ing).getVisibility());
		assertEquals(View.GONE, ing.findViewById(R.id.ll_indiana_over).getVisibility());
		assertEquals("(第23期)Apple iPhone 15 128G", text(ing, R.id.tv_ing_title));
		assertEquals("2879", text(ing, R.id.tv_ing_surplus));
		assertEquals("追加", text(ing, R.id.tv_ing_addto));
		ing.findViewById(R.id.tv_ing_addto).performClick();
		assertShopOpened("1");
		// 110, full and not drawn yet: 揭晓中, and it cannot be joined.
		View drawing = row(2);
		assertEquals("揭晓中", text(drawing, R.id.tv_ing_addto));
		drawing.findViewById(R.id.tv_ing_addto).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("追加", text(row(4), R.id.tv_ing_addto));
		// 107, announced: winner, lucky number, draw time; the winner row opens the shop.
		View over = row(5);
		assertEquals(View.VISIBLE, over.findViewById(R.id.ll_indiana_over).getVisibility());
		assertEquals(View.GONE, over.findViewById(R.id.ll_indiana_ing).getVisibility());
		assertEquals("幸运星", text(over, R.id.tv_over_getter));
		assertEquals("10001888", text(over, R.id.tv_over_luckyNum));
		assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
				.format(Instant.ofEpochSecond(1797316200L)), text(over, R.id.tv_over_time));
		over.findViewById(R.id.ll_indiana_getter_info).performClick();
		assertShopOpened("6");
		// 查看号码 in either layout: that record's numbers and its gonumber.
		ing.findViewById(R.id.tv_ing_lookmyNum).performClick();
		assertNumbers("本期参与了5人次：", "10000012", "10000345", "10001207", "10002468", "10003001");
		over.findViewById(R.id.tv_over_lookmyNum).performClick();
		assertNumbers("本期参与了3人次：", "10000101", "10000707", "10002020");

		// The footer loads page 2, then an empty page 3 keeps the list; each ends the loading.
		TextView footer = footer();
		footer.performClick();
		waitFor(() -> rows() == 12);
		assertEquals("(第22期)Apple iPhone 15 128G", text(row(11), R.id.tv_over_title));
		assertEquals("查看更多", footer.getText().toString());
		footer.performClick();
		assertEquals("正在加载...", footer.getText().toString());
		waitFor(() -> "查看更多".equals(footer.getText().toString()));
		assertEquals(12, rows());

		// Pulling past the top reloads page 1, labels the time, and can be done again.
		pull();
		waitFor(() -> rows() == 10);
		assertTrue(find(list.getAdapter().getView(0, null, list), "最近更新：") != null);
		server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("records").remove(0);
		pull();
		waitFor(() -> "(第41期)小米手环8".equals(text(row(0), R.id.tv_ing_title)));
		// After a refresh the footer asks for page 2 again.
		footer.performClick();
		waitFor(() -> rows() == 11);
	}

	@Test
	public void winningRecordsShowSignStateAndFailures() throws Exception {
		open(R.id.user_tab_prize, WinningRecordActivity.class, "中奖记录", 2);
		// 106 is signed for: its state instead of 查看号码.
		View signed = row(0);
		assertEquals("茅台飞天53度", text(signed, R.id.tv_title));
		assertEquals("参与期号：12", text(signed, R.id.tv_stage));
		assertEquals(View.VISIBLE, signed.findViewById(R.id.layout_sign).getVisibility());
		assertEquals("已签收", text(signed, R.id.tv_sign));
		assertEquals(View.GONE, signed.findViewById(R.id.layout_lookNum).getVisibility());
		// 104 has no isget: 查看号码 again, also in a row recycled from 106 (as after a refresh that adds a win).
		View open = adapter().getView(1, signed, list);
		assertEquals(View.GONE, open.findViewById(R.id.layout_sign).getVisibility());
		assertEquals(View.VISIBLE, open.findViewById(R.id.layout_lookNum).getVisibility());
		// Its numbers are those of the buy record that won.
		open.findViewById(R.id.layout_lookNum).performClick();
		assertNumbers("本期参与了2人次：", "10000150", "10000233");
		// No answer at all: the failure shows and the footer is ready again.
		server.stop();
		TextView footer = footer();
		footer.performClick();
		waitForToast("网络连接失败，请检查网络");
		assertEquals("查看更多", footer.getText().toString());
		assertEquals(2, rows());
	}

	@Test
	public void myBaskListShowsReviewState() throws Exception {
		open(R.id.user_tab_list, MyBaskListActivity.class, "我的晒单", 2);
		View pending = row(0);
		assertEquals("审核中", text(pending, R.id.myTask_state));
		assertEquals("两人次中了手环", text(pending, R.id.myTask_sdTitle));
		assertEquals("小米手环8", text(pending, R.id.myTask_shopTitle));
		assertEquals("审核通过", text(row(1), R.id.myTask_state));
	}

	@Test
	public void aTokenChangedElsewhereLeadsToLogin() throws Exception {
		open(R.id.user_tab_search, IndianaRecordActivity.class, "夺宝记录", 10);
		// Logged in again on another device: the stand-in holds a new token for uid 1.
		JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
		user.addProperty("code", "another-device");
		footer().performClick();
		waitFor(screen::isFinishing);
		assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
		assertNull(MyApp.uid);
		assertEquals(10, rows());
	}
}
