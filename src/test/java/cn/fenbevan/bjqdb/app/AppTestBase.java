package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.fenbevan.bjqdb.app.activity.user.LoginActivity;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;

import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import stub.shop.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop stand-in (today 2026-12-16, its default data) before each test, and points the
 * app's HTTP client at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		System.setProperty("shop.today", "2026-12-16");
		server = ShopServer.start();
		newClient();
	}

	/**
	 * The app's client is a static singleton that reads the proxy once, and a new server has a new
	 * port: this makes it again, as its first caller would. The library keeps each request's
	 * connection in one HttpContext that all its threads share, so two requests at once could read
	 * each other's released connection ("Connection has been shut down"); each thread here gets
	 * its own context over the shared one, which keeps the cookies.
	 */
	protected static void newClient() throws Exception {
		for (String name : new String[] { "client", "instance" }) {
			Field field = AsyncHttpClientUtil.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication());
		Field clientField = AsyncHttpClientUtil.class.getDeclaredField("client");
		clientField.setAccessible(true);
		AsyncHttpClient client = (AsyncHttpClient) clientField.get(null);
		final HttpContext shared = client.getHttpContext();
		final ThreadLocal<HttpContext> own = ThreadLocal.withInitial(() -> new BasicHttpContext(shared));
		Field contextField = AsyncHttpClient.class.getDeclaredField("httpContext");
		contextField.setAccessible(true);
		contextField.set(client, new HttpContext() {
			@Override
			public Object getAttribute(String id) {
				return own.get().getAttribute(id);
			}

			@Override
			public void setAttribute(String id, Object value) {
				own.get().setAttribute(id, value);
			}

			@Override
			public Object removeAttribute(String id) {
				return own.get().removeAttribute(id);
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while answers arrive from the stand-in. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Runs the main looper for a while, for checks that nothing happens once answers are in. */
	protected void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	protected void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the app's login screen, as a user would. */
	protected void login(String mobile) throws Exception {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		Activity activity = login.get();
		((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.et_password)).setText("123456");
		activity.findViewById(R.id.tv_login).performClick();
		waitFor(activity::isFinishing);
	}

	/** The next activity the given one started, or fails. */
	protected Intent nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			fail("no activity started");
		}
		return intent;
	}
}
