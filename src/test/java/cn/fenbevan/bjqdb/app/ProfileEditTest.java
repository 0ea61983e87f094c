/*
 * Drives the personal-info, nickname and phone-number screens under Robolectric and checks both
 * the views and the user record the app writes into server.data. Each test logs in first, and
 * user1 exposes the first user entry so assertions can see what the app saved. Screens started for
 * a result are built by hand from the intent the previous screen started, and their results are
 * handed back with receiveResult, because separately built activities are not chained by
 * Robolectric. The phone tests also advance the main looper's clock to run the code countdown.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.activity.user.LoginActivity;
import cn.fenbevan.bjqdb.app.activity.user.ModifyNickNameActivity;
import cn.fenbevan.bjqdb.app.activity.user.ModifyPhoneNumberActivity;
import cn.fenbevan.bjqdb.app.activity.user.PersonalInfoActivity;
import cn.fenbevan.bjqdb.app.dialog.CameraAlbumDialog;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal info, the nickname and the phone change. */
public class ProfileEditTest extends AppTestBase {

	/**
	 * The id must name a TextView or a subclass such as EditText, or the cast fails.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Edits to the returned object, as in the stale-login test, change what later requests find,
	 * which is how the tests alter the server's state.
	 */
	private JsonObject user1() {
		return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
	}

	/**
	 * The PHONE_NUMBER extra carries the current number, which the dialog test types back to
	 * trigger the same-number case.
	 */
	private ModifyPhoneNumberActivity phoneScreen() throws Exception {
		login("13800000001");
		Intent intent = new Intent(MyApp.instance, ModifyPhoneNumberActivity.class).putExtra("PHONE_NUMBER", "13800000001");
		return Robolectric.buildActivity(ModifyPhoneNumberActivity.class, intent).setup().get();
	}

	@Test
	public void personalInfoOpensTheEditorsAndShowsWhatTheyReturn() throws Exception {
		login("13800000001");
		// The controller is kept so the main window can be paused and resumed at the end to
		// refresh its username.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		main.findViewById(R.id.Btn_tab_my).performClick();
		// waitFor polls until the my tab has fetched the profile and shows the seeded nickname.
		waitFor(() -> "夺宝达人".equals(text(main, R.id.user_username)));
		main.findViewById(R.id.user_head_icon).performClick();
		// Building from the started intent passes its extras on to PersonalInfoActivity.
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> "13800000001".equals(text(info, R.id.tv_phone)));
		assertEquals("夺宝达人", text(info, R.id.tv_nickname));

		info.findViewById(R.id.ll_nickname).performClick();
		// The request is kept so the nickname screen's result can be routed back to it.
		IntentForResult toNick = shadowOf(info).getNextStartedActivityForResult();
		ModifyNickNameActivity nick = Robolectric.buildActivity(ModifyNickNameActivity.class, toNick.intent).setup().get();
		// The padding checks that the saved name is trimmed: "  小明 " is stored as "小明".
		type(nick, R.id.et_nickname, "  小明 ");
		nick.findViewById(R.id.nav_right).performClick();
		// Saving is asynchronous; the screen finishes only after the server accepted the change.
		waitFor(nick::isFinishing);
		assertEquals("小明", user1().get("username").getAsString());
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		// The result is not delivered between separately built activities, so the nickname
		// screen's result intent is passed to info by hand.
		shadowOf(info).receiveResult(toNick.intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
		assertEquals("小明", text(info, R.id.tv_nickname));

		info.findViewById(R.id.ll_phone).performClick();
		IntentForResult toPhone = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(ModifyPhoneNumberActivity.class.getName(), toPhone.intent.getComponent().getClassName());
		assertEquals("13800000001", toPhone.intent.getStringExtra("PHONE_NUMBER"));
		// The phone screen is not run here; a result carrying the PHONE extra checks only that
		// info shows the number it returns.
		shadowOf(info).receiveResult(toPhone.intent, Activity.RESULT_OK, new Intent().putExtra("PHONE", "13900000009"));
		assertEquals("13900000009", text(info, R.id.tv_phone));

		// Pausing and resuming the main window makes the my tab load the profile again, now with
		// the new nickname.
		c.pause().resume();
		waitFor(() -> "小明".equals(text(main, R.id.user_username)));
	}

	@Test
	public void emptyNicknameShowsTheMessageAndStaleLoginLeadsToLogin() throws Exception {
		login("13800000001");
		ModifyNickNameActivity nick = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
		type(nick, R.id.et_nickname, "   ");
		nick.findViewById(R.id.nav_right).performClick();
		waitForToast("昵称不能为空");
		assertFalse(nick.isFinishing());
		// Changing the stored code makes the token the app holds no longer match.
		user1().addProperty("code", "stale");
		type(nick, R.id.et_nickname, "小明");
		nick.findViewById(R.id.nav_right).performClick();
		waitFor(() -> MyApp.uid == null);
		assertEquals(LoginActivity.class.getName(), nextStarted(nick).getComponent().getClassName());
		// The refused save wrote nothing, so the seeded name is unchanged.
		assertEquals("夺宝达人", user1().get("username").getAsString());
	}

	@Test
	public void phoneChangesWithTheSmsCodeAfterTheCountdown() throws Exception {
		ModifyPhoneNumberActivity phone = phoneScreen();
		TextView getCode = (TextView) phone.findViewById(R.id.tv_get_security_code);
		// Ten digits, one short of a full number, so the format check fails before any request is
		// sent.
		type(phone, R.id.et_phone_number, "1390000000");
		getCode.performClick();
		// Read at once: the check runs inside the click.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.et_phone_number, "13900000009");
		getCode.performClick();
		// The button is disabled only once the code request succeeds, so by then the server has
		// stored the sms code read next.
		waitFor(() -> !getCode.isEnabled());
		String sms = user1().getAsJsonObject("sms").get("code").getAsString();
		// Each tick is posted after the last one ran, so the minute runs a little long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
		// At 55 seconds the countdown is still running; after 65 it has ended and the label is
		// reset.
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());

		// Picks a code sure to be wrong: 000000, or 111111 when 000000 is the real code.
		type(phone, R.id.et_security_code, sms.equals("000000") ? "111111" : "000000");
		phone.findViewById(R.id.nav_right).performClick();
		waitForToast("验证码错误");
		assertFalse(phone.isFinishing());
		type(phone, R.id.et_security_code, sms);
		phone.findViewById(R.id.nav_right).performClick();
		waitFor(phone::isFinishing);
		// Both the stored mobile and the PHONE extra in the result carry the new number.
		assertEquals("13900000009", user1().get("mobile").getAsString());
		assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
		assertEquals("13900000009", shadowOf(phone).getResultIntent().getStringExtra("PHONE"));
	}

	@Test
	public void currentNumberOpensTheDialogAndATakenNumberShowsTheMessage() throws Exception {
		ModifyPhoneNumberActivity phone = phoneScreen();
		View getCode = phone.findViewById(R.id.tv_get_security_code);
		type(phone, R.id.et_phone_number, "13800000001");
		getCode.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows inside the click, so no waiting is needed.
		assertTrue(dialog instanceof CameraAlbumDialog && dialog.isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_phone).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_camera).getVisibility());
		dialog.findViewById(R.id.tv_cancle).performClick();
		assertFalse(dialog.isShowing());
		// No sms object was stored, so cancelling sent no code request.
		assertNull(user1().get("sms"));

		type(phone, R.id.et_phone_number, "13800000002");
		getCode.performClick();
		waitForToast("该手机号码已被使用");
		// No countdown started, so the button stays enabled.
		assertTrue(getCode.isEnabled());
	}
}
