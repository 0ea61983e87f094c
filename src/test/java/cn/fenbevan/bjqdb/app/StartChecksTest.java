/*
 * Tests what the main window does at start and how request callbacks behave. The version check
 * compares the app with the latest and min values in server.data and offers or forces an update. A
 * sign reminder appears once per launch when EVERYDAY_TIXING is on and the logged-in user has not
 * signed today. A 404 and a refused connection both reach onFail, show a toast and close the
 * LoadingDialog passed in, while a cancelled request calls neither callback. Tests not about the
 * version start through startMain.
 */
package cn.fenbevan.bjqdb.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.fenbevan.bjqdb.app.activity.user.SignActivity;
import cn.fenbevan.bjqdb.app.dialog.ImageDialog;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallbackShare;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check and the sign-in reminder at start, and the request callbacks. */
public class StartChecksTest extends AppTestBase {

	/** Starts the main window with the app's version current, so that no update prompt shows. */
	private MainActivity startMain() {
		// Set before the window is built, since the check runs while the window starts.
		setVersion("1.0", "1.0");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void setVersion(String latest, String min) {
		// Writes straight into the server's version object, which the next version request reads.
		JsonObject version = server.data.getAsJsonObject("version");
		version.addProperty("latest", latest);
		version.addProperty("min", min);
	}

	@Test
	public void newerVersionOffersAnUpdateThatOpensItsUrl() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertTrue(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted before the started intent is read.
		idleFor(0);
		Intent open = nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.shop.example/download/app.apk", open.getDataString());
	}

	@Test
	public void versionBelowMinimumForcesTheUpdateAndCurrentOneAsksNothing() throws Exception {
		// latest 1.2 and min 1.1 put the app below the minimum, so the prompt has no visible
		// cancel button and cannot be dismissed.
		setVersion("1.2", "1.1");
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("立即更新", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		assertFalse(shadowOf(forced).isCancelable());

		// Cleared so the forced prompt cannot make the later null check fail.
		ShadowAlertDialog.reset();
		startMain();
		// 1.5 s of looper time leaves room for the check to answer before asserting that no prompt
		// showed.
		idleFor(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void reminderShowsOncePerLaunchAndOpensTheSignPage() throws Exception {
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), "EVERYDAY_TIXING", true);
		// User 1 has not signed today, so the reminder is due.
		MyApp.uid = "1";
		MainActivity main = startMain();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog);
		ImageDialog reminder = (ImageDialog) ShadowDialog.getLatestDialog();
		assertTrue(reminder.isShowing());
		// Its tv_false button closes the reminder and opens the sign page.
		reminder.findViewById(R.id.tv_false).performClick();
		assertFalse(reminder.isShowing());
		assertEquals(SignActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		// A second main window in the same launch shows no reminder.
		ShadowDialog.reset();
		startMain();
		idleFor(1500);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);
	}

	@Test
	public void noReminderWhenSignedTodayOrReminderOff() throws Exception {
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), "EVERYDAY_TIXING", true);
		// User 2 has signed today, so no reminder shows even with the switch on.
		MyApp.uid = "2";
		startMain();
		idleFor(1500);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);

		// With the switch off, user 1 gets none either.
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), "EVERYDAY_TIXING", false);
		MyApp.uid = "1";
		startMain();
		idleFor(1500);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);
	}

	@Test
	public void failedRequestsReachOnFailAndDismissTheDialog() throws Exception {
		MainActivity main = startMain();
		// A one-element array lets the anonymous callback record the error code; -1 means not
		// called yet.
		final int[] failed = { -1 };
		LoadingDialog dialog = new LoadingDialog(main);
		dialog.show();
		// The stand-in answers 404 for a call it does not serve.
		AsyncHttpClientUtil.getInstance(main).loadAds(new DefaultAsyncCallbackShare(main, dialog) {
			@Override
			public void onFail(int error, String msg) {
				// super.onFail runs the default handling, which is expected to show the toast and
				// dismiss the dialog.
				super.onFail(error, msg);
				failed[0] = error;
			}
		});
		waitFor(() -> failed[0] != -1);
		assertEquals(404, failed[0]);
		assertFalse(dialog.isShowing());
		assertEquals("服务器错误（404）", ShadowToast.getTextOfLatestToast());

		// With the server stopped and the HTTP proxy pointed at its old port, the request cannot
		// connect and fails as a network error.
		server.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		final Dialog second = new LoadingDialog(main);
		second.show();
		AsyncHttpClientUtil.getInstance(main).LoadInfo(new DefaultAsyncCallback(main, (LoadingDialog) second));
		waitForToast("网络连接失败，请检查网络");
		assertFalse(second.isShowing());
	}

	@Test
	public void cancelledRequestsCallBackNothing() throws Exception {
		// A proxy that takes the request and answers only when the test says so.
		try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// accept waits at most 15 s, so a request that never arrives fails the test instead of
			// hanging it.
			proxy.setSoTimeout(15000);
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			// A new client is made after the proxy port is set, since the request must reach this
			// socket.
			newClient();
			Context app = RuntimeEnvironment.getApplication();
			final boolean[] called = { false };
			AsyncHttpClientUtil util = AsyncHttpClientUtil.getInstance(app);
			util.loadIsSign(new DefaultAsyncCallback(app) {
				@Override
				public void onSuccess(String content) {
					called[0] = true;
				}

				@Override
				public void onFail(int error, String msg) {
					called[0] = true;
				}
			});
			// accept returns once the request has connected, so the cancel happens while it is in
			// flight.
			try (Socket held = proxy.accept()) {
				util.cancelRequests();
				// The request is read; a cancelled one closes its connection.
				held.setSoTimeout(2000);
				InputStream in = held.getInputStream();
				try {
					// Reads until end of stream, meaning the client closed, or until the 2 s
					// timeout, which is swallowed.
					while (in.read() != -1) {
					}
				} catch (SocketTimeoutException e) {
				}
				try {
					// A valid answer is written anyway; if the connection is already closed the
					// write fails and is ignored.
					held.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes("UTF-8"));
				} catch (IOException e) {
				}
				// Lets any posted callback run before the flag is checked.
				idleFor(500);
			}
			assertFalse(called[0]);
		}
	}
}
