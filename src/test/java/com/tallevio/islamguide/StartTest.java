/*
 * Checks the program's start-up: that the Application is AppEntryPoint with night mode off, and
 * how the launcher's splash behaves. The splash answers back by sending the user home, and once it
 * has window focus it finishes itself and starts the language screen from another thread.
 */
package com.tallevio.islamguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.islamguide.util.AppEntryPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appEntryPointForcesLightTheme() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppEntryPoint);
		// The default night mode is static AppCompat state, so this reads what was set while the
		// test Application was being created.
		assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
	}

	@Test
	public void launcherShowsSplashThenLanguageScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainScreenActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MainScreenActivity> splash =
				Robolectric.buildActivity(MainScreenActivity.class, launch).setup();
		Activity activity = splash.get();

		// Back on the splash starts a HOME intent instead of finishing, so the activity is still
		// alive afterwards.
		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(activity.isFinishing());

		// Setup alone does not trigger the hand-over; focus does, and even then the activity does
		// not finish at once.
		splash.windowFocusChanged(true);
		assertFalse(activity.isFinishing());
		// The hand-over happens off the main thread, so the test polls for up to about five
		// seconds instead of asserting straight away.
		for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LanguageScreenActivity.class.getName(), next.getComponent().getClassName());
	}
}
