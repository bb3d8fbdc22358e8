/*
 * Robolectric tests for the com.example.islamguide preface and chapter-list screens, run with the
 * saved language set to "sr". They reuse ScreensTest's static helpers to save the language, start
 * an activity with window focus and inspect the next started intent. Each of those inspections
 * removes that intent from the queue, so the clicks and checks must stay in the order written.
 */
package com.tallevio.islamguide;

import static com.tallevio.islamguide.ScreensTest.assertOpensPage;
import static com.tallevio.islamguide.ScreensTest.open;
import static com.tallevio.islamguide.ScreensTest.saveLanguage;
import static com.tallevio.islamguide.ScreensTest.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamguide.ChapterListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The other version's preface screen and its chapter list, started by an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	/**
	 * Reads a view's current text as a String; an id that is not a TextView throws
	 * ClassCastException.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void serbianPrefaceOpensChaptersAndPages() {
		// Saved before open, so the screen is created with the "sr" texts that are checked below.
		saveLanguage("sr");
		Activity screen = open(com.example.islamguide.PrefaceScreenActivity.class, null);
		assertEquals(screen.getString(R.string.sr_prefaceText), text(screen, R.id.prefaceText));
		assertEquals(screen.getString(R.string.sr_preface), text(screen, R.id.btnPreface));
		assertEquals(screen.getString(R.string.sr_chapter1), text(screen, R.id.chapter1));
		assertEquals(screen.getString(R.string.sr_ch3), text(screen, R.id.titreChapter3));

		screen.findViewById(R.id.ch3).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
		// The chapter number travels as a String extra, so it is compared with "3" and not with an
		// int.
		assertEquals("3", next.getStringExtra("chapterNo"));
		screen.findViewById(R.id.btnPreface).performClick();
		assertOpensPage(screen, "preface");
		screen.findViewById(R.id.share).performClick();
		assertEquals(screen.getString(R.string.sr_app_link), shared(screen));

		// Back alone leaves this screen open; only btn_back_preface finishes it.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.btn_back_preface).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void chapterListShowsSectionsAndOpensTheTappedOne() {
		saveLanguage("sr");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
				.putExtra("chapterNo", "2");
		Activity screen = open(ChapterListActivity.class, intent);
		RecyclerView list = screen.findViewById(R.id.listView);
		// Chapter "2" gives two rows, and tapping the second one (index 1) must open page
		// "ch2_t2".
		assertEquals(2, list.getChildCount());
		assertEquals("2.1 Prvi odeljak",
				((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

		list.getChildAt(1).performClick();
		assertOpensPage(screen, "ch2_t2");
		screen.findViewById(R.id.share).performClick();
		// Unlike the preface screen above, this screen's share sends the generic app_link and not
		// sr_app_link.
		assertEquals(screen.getString(R.string.app_link), shared(screen));
		screen.findViewById(R.id.btn_back_WebView).performClick();
		assertTrue(screen.isFinishing());
	}
}
