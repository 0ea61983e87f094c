/*
 * Runs the app once through the launcher intent and prints what it shows instead of asserting
 * anything. If start.today is set, it is copied to shop.today before the main window is built; the
 * main looper then runs for three seconds so the startup requests can answer. Texts of shown views
 * are printed from the main window and from the latest dialog if it is showing, and the window is
 * drawn into a PNG.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app through the manifest's
 * launcher against the shop stand-in, prints the texts visible on the main window and any dialog
 * over it, and writes target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		if (System.getProperty("start.today") != null) {
			System.setProperty("shop.today", System.getProperty("start.today"));
		}
		// The launcher intent from the merged manifest, so the run starts the way tapping the app
		// icon would.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		idleFor(3000);
		View window = main.getWindow().getDecorView();
		System.out.println("== main window ==");
		printTexts(window);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog ==");
			printTexts(dialog.getWindow().getDecorView());
		}
		// The bitmap takes the laid-out window's size; the NATIVE graphics mode is what lets
		// drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
		// is skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
