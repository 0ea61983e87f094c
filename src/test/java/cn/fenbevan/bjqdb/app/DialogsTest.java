/*
 * Builds each dialog on a plain Activity, drives it through its public setters and view clicks,
 * and checks the resulting visibility, text and listener calls. Listeners from note() record names
 * into the shared clicked list, so each test asserts both which listeners fired and in what order.
 * The last test feeds Gson-parsed beans to MyExchaneAdapter and reuses a row view to check that
 * fields are reset.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.user.adapter.MyExchaneAdapter;
import cn.fenbevan.bjqdb.app.activity.user.bean.MyExchaneBean;
import cn.fenbevan.bjqdb.app.dialog.ButtonDialog;
import cn.fenbevan.bjqdb.app.dialog.CameraAlbumDialog;
import cn.fenbevan.bjqdb.app.dialog.GridViewDialog;
import cn.fenbevan.bjqdb.app.dialog.ImageDialog;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.dialog.MyDialog;
import cn.fenbevan.bjqdb.app.dialog.NewRedPacketDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dialogs and MyExchaneAdapter, built and used as a caller would. */
public class DialogsTest extends AppTestBase {
	private Activity activity;
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty list.
	 */
	private final List<String> clicked = new ArrayList<String>();

	@Before
	public void openActivity() {
		// A bare Activity is enough as the dialogs' context; no app screen is started.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private View.OnClickListener note(final String name) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(name);
			}
		};
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
	 * dialog has no view with that id.
	 */
	private static String text(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonDialogShowsOnlyTheRowsGiven() {
		ButtonDialog dialog = new ButtonDialog(activity);
		dialog.setMsg1("拍照");
		dialog.setMsg3("相册");
		dialog.setTv_3OnOkClickListener(note("3"));
		dialog.show();
		// Row 2 was never given a message, and the test expects its layout to stay hidden while
		// row 3 shows.
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_2).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_3).getVisibility());
		dialog.findViewById(R.id.tv_3).performClick();
		assertEquals(Arrays.asList("3"), clicked);
	}

	@Test
	public void cameraAlbumDialogSwitchesBetweenItsTwoModes() {
		CameraAlbumDialog dialog = new CameraAlbumDialog(activity);
		// Phone() and Camera() swap which of the two layouts is visible. The cancel button text is
		// checked in phone mode only.
		dialog.Phone();
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_camera).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_phone).getVisibility());
		assertEquals("确定", text(dialog, R.id.tv_cancle));
		dialog.Camera();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_camera).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_phone).getVisibility());
		dialog.setOnAlbumClickListener(note("album"));
		dialog.findViewById(R.id.tv_album).performClick();
		assertEquals(Arrays.asList("album"), clicked);
	}

	@Test
	public void gridViewDialogListsTheValuesUnderItsHeader() {
		List<Map<String, String>> numbers = Arrays.asList(Collections.singletonMap("list_value", "10000001"),
				Collections.singletonMap("list_value", "10000002"));
		// The third argument is the participation count shown in the header. The two-argument
		// constructor leaves that header hidden, as the last assertion checks.
		GridViewDialog dialog = new GridViewDialog(activity, numbers, "2");
		dialog.show();
		assertEquals("本期参与了2人次：", text(dialog, R.id.now_add_num));
		GridView grid = (GridView) dialog.findViewById(R.id.dialog_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// getView with a null convertView inflates a fresh cell, so its text can be read without
		// laying out the grid.
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("10000002", ((TextView) cell.findViewById(R.id.itemText)).getText().toString());
		assertEquals(View.GONE, new GridViewDialog(activity, numbers).findViewById(R.id.now_add_num).getVisibility());
	}

	@Test
	public void imageAndMessageDialogsUseOneOrTwoButtons() {
		ImageDialog image = new ImageDialog(activity);
		image.setTwoBtnOut();
		image.setRightOnOkClickListener(note("right"));
		image.setImage(0);
		assertEquals(View.GONE, image.findViewById(R.id.tv_ok).getVisibility());
		assertEquals(View.VISIBLE, image.findViewById(R.id.ll_two_Btn).getVisibility());
		assertEquals(View.GONE, image.findViewById(R.id.imageview_title).getVisibility());
		// tv_false carries the right listener, so this click records "right", the first entry in
		// the order checked at the end.
		image.findViewById(R.id.tv_false).performClick();

		MyDialog message = new MyDialog(activity);
		message.setTishi("恭喜您");
		message.setMsg("赶快去领奖吧");
		message.setTwoBtnOut();
		message.setLeftOnOkClickListener(note("left"), "稍后再去");
		assertEquals("稍后再去", text(message, R.id.tv_true));
		assertEquals("赶快去领奖吧", text(message, R.id.tv_msg));
		// tv_true carries the left listener and shows the text given with it.
		message.findViewById(R.id.tv_true).performClick();
		// After setBtns the single OK button is expected to be visible again.
		message.setBtns("确定");
		assertEquals(View.VISIBLE, message.findViewById(R.id.tv_ok).getVisibility());
		assertEquals(Arrays.asList("right", "left"), clicked);
	}

	@Test
	public void loadingAndRedPacketDialogs() {
		LoadingDialog loading = new LoadingDialog(activity);
		loading.setMessage("正在加载");
		// The message is set before show and read back from the dialog's own text view.
		loading.show();
		assertTrue(loading.isShowing());
		assertEquals("正在加载", text(loading, R.id.TextView_dlg_loading_msg));

		NewRedPacketDialog packet = new NewRedPacketDialog(activity);
		packet.setQuDuoBaoClickListener(note("go"));
		packet.setOnTurnOffClickListener(note("off"));
		packet.findViewById(R.id.tv_quduobao).performClick();
		packet.findViewById(R.id.tv_turn_off).performClick();
		assertEquals(Arrays.asList("go", "off"), clicked);
	}

	@Test
	public void exchangeRowsShowNoTimeWhenTheirsIsEmpty() {
		Gson gson = new Gson();
		// Two rows parsed from JSON as the server would send them; the second has an empty
		// addtime.
		List<MyExchaneBean> rows = Arrays.asList(
				gson.fromJson("{\"addtime\":\"1765843200\",\"type\":\"积分兑换\",\"money\":\"10\"}", MyExchaneBean.class),
				gson.fromJson("{\"addtime\":\"\",\"type\":\"红包\",\"money\":\"5\"}", MyExchaneBean.class));
		MyExchaneAdapter adapter = new MyExchaneAdapter(activity, rows);
		View row = adapter.getView(0, null, null);
		TextView time = (TextView) row.findViewById(R.id.myExchane_time);
		// Only the prefix is compared, so the assertion does not depend on the exact hour the
		// formatter produces.
		assertTrue(time.getText().toString().startsWith("2025-12-1"));
		assertEquals("积分兑换", ((TextView) row.findViewById(R.id.myExchane_type)).getText().toString());
		// The JSON has no state field, yet the row is expected to read "通过".
		assertEquals("通过", ((TextView) row.findViewById(R.id.myExchane_state)).getText().toString());
		// Recycled for a row without a time: the last row's time does not stay.
		adapter.getView(1, row, null);
		// time is the view taken from the first row, so this reads the reused view directly.
		assertEquals("", time.getText().toString());
		assertEquals("5", ((TextView) row.findViewById(R.id.myExchane_num)).getText().toString());
	}
}
