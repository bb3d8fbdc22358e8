/*
 * Drives the app from the launcher intent inside Robolectric. The launched splash is polled until
 * it queues its successor, and each id in the tap property is then clicked in turn. After every
 * click the next started intent decides the path: no intent means the same screen is printed and
 * drawn again, an intent without a component is only printed, and an intent naming an activity
 * class is built and becomes the current screen.
 */
package com.tallevio.islamguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the README's start command. It starts the manifest's launcher, lets the splash hand
 * over, then taps each view named in -Dtap (ids, comma separated), printing each screen and
 * drawing it to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Counts drawn screens across the whole run, so the PNG files are numbered from 1 in the order
	 * they were drawn.
	 */
	private int shown;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = open(intent);
		// the splash's own thread finishes it, then starts the next screen
		for (int i = 0; i < 50 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		screen = open(shadowOf(screen).getNextStartedActivity());
		// An unset property splits into a single empty entry, and the check below skips it.
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			System.out.println("tap " + tap);
			// Names are resolved as id resources of the app package at run time, so a tap list can
			// use any id entry name from the layouts.
			View view = screen.findViewById(app.getResources().getIdentifier(tap, "id",
					app.getPackageName()));
			// a row's text is tapped through the row that holds it
			while (!view.isClickable()) {
				view = (View) view.getParent();
			}
			view.performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				show(screen);
			} else if (next.getComponent() == null) {
				System.out.println("sent " + next + " " + next.getExtras());
			} else {
				screen = open(next);
			}
		}
	}

	private Activity open(Intent intent) throws Exception {
		// The screen class is read from the intent's component, so any activity in the app can be
		// opened. That is why start routes intents without a component elsewhere.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent)
				.setup();
		controller.windowFocusChanged(true);
		show(controller.get());
		return controller.get();
	}

	private void show(Activity screen) throws Exception {
		// Runs the main looper for 100 ms of simulated time, so posted layout and drawing work
		// settles before the tree is read and drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View root = screen.getWindow().getDecorView();
		System.out.println("screen " + screen.getClass().getName() + " " + intentExtras(screen));
		print(root);
		// Uses the decor view's laid-out size; the NATIVE graphics mode on the class is what makes
		// the drawn pixels real.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/screen-" + (++shown) + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  drawn to " + file);
	}

	private static String intentExtras(Activity screen) {
		return screen.getIntent().getExtras() == null ? "" : screen.getIntent().getExtras().toString();
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id (NO_ID is -1) prints with an empty name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + id + " [" + ((TextView) view).getText() + "]");
		} else if (view instanceof WebView) {
			System.out.println("  " + id + " page " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
			System.out.println("  " + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
