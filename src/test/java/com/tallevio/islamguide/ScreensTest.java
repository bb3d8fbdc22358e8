/*
 * Robolectric tests that drive the program's screens with clicks and check what each click saves,
 * shows or starts, plus one check that every linked HTML page is bundled for every language code.
 * The static helpers are reused by another test class. open builds and resumes an activity and
 * gives it window focus. saveLanguage writes the "language" preference. shared and assertOpensPage
 * each take the next started intent off the queue and inspect it.
 */
package com.tallevio.islamguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.islamguide.WebViewScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The language pick, the program's preface screen and the web view, as a reader meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * A null intent lets Robolectric build a default one for the class. Focus is given after setup
	 * because the splash only hands over once its window is focused.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controller.windowFocusChanged(true);
		return controller.get();
	}

	static void saveLanguage(String code) {
		// commit, unlike apply, writes synchronously, so the value is in place before the next
		// activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("language", code).commit();
	}

	/** The text a share button sends, after checking it goes through a chooser. */
	static String shared(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent as EXTRA_INTENT, and the text is read from
		// that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static void assertOpensPage(Activity screen, String page) {
		// Takes the queued intent off the queue, so a second call sees the following start and not
		// this one.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewScreenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(page, next.getStringExtra("title"));
	}

	@Test
	public void languagePickSavesCodeSetsLocaleAndOpensPreface() {
		LanguageScreenActivity screen = open(LanguageScreenActivity.class, null);
		// Clicking imageView2 must store "fr" both in the preference and in the resource
		// configuration's locale.
		screen.findViewById(R.id.imageView2).performClick();
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app).getString("language", null));
		assertEquals("fr", screen.getResources().getConfiguration().locale.getLanguage());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PrefaceScreenActivity.class.getName(), next.getComponent().getClassName());

		// On this screen back finishes the activity, unlike the preface screen, where back first
		// restores the chapter rows.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void prefaceShowsChapterRowsAndBackRestoresTheList() {
		PrefaceScreenActivity screen = open(PrefaceScreenActivity.class, null);
		screen.findViewById(R.id.btnPreface).performClick();
		assertOpensPage(screen, "preface");

		LinearLayout list = screen.findViewById(R.id.linearLayout);
		// Three rows show before a chapter is chosen. Tapping ch2 replaces them with chapter 2's
		// two section rows and hides prefaceLayout.
		assertEquals(3, list.getChildCount());
		screen.findViewById(R.id.ch2).performClick();
		assertEquals(2, list.getChildCount());
		assertEquals("2.2 Second section",
				((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.prefaceLayout).getVisibility());
		list.getChildAt(1).performClick();
		assertOpensPage(screen, "ch2_t2");

		// The first back only restores the three rows and shows prefaceLayout again; the screen
		// stays open until btn_back_preface is clicked.
		screen.onBackPressed();
		assertEquals(3, list.getChildCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.prefaceLayout).getVisibility());
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.btn_back_preface).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void prefaceShareSendsAppLink() {
		PrefaceScreenActivity screen = open(PrefaceScreenActivity.class, null);
		screen.findViewById(R.id.share).performClick();
		assertEquals(screen.getString(R.string.app_link), shared(screen));
	}

	@Test
	public void webViewLoadsPageOfSavedLanguage() {
		saveLanguage("de");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewScreenActivity.class)
				.putExtra("title", "ch3_t2");
		WebViewScreenActivity screen = open(WebViewScreenActivity.class, intent);
		WebView page = screen.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/de/ch3_t2.html", shadowOf(page).getLastLoadedUrl());

		screen.findViewById(R.id.share).performClick();
		assertEquals(screen.getString(R.string.app_link), shared(screen));
		screen.findViewById(R.id.btn_back_WebView).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void everyLinkedPageExistsForEveryLanguage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Only these codes are checked, so an asset folder for a code missing here goes unchecked.
		String[] codes = {"en", "fr", "jp", "de", "it", "sp", "pt", "no", "ee", "vi", "cs", "th", "sr"};
		int[] chapters = {R.array.liste_of_title, R.array.chapter_2, R.array.chapter_3};
		for (String code : codes) {
			// Opening and closing is enough, because AssetManager.open throws for an absent file
			// and that exception fails the test.
			app.getAssets().open(code + "/preface.html").close();
			for (int chapter : chapters) {
				for (String entry : app.getResources().getStringArray(chapter)) {
					String link = entry.substring(entry.indexOf("/*/") + 3).trim();
					app.getAssets().open(code + "/" + link + ".html").close();
				}
			}
		}
	}
}
