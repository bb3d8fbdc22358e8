/*
 * Exercises the static StaticDataClass helpers on a plain Activity at xhdpi: view scaling, choice
 * of scale factor, font sizing, the Arabic/English language toggle, font loading and the device id
 * string. Several helpers keep results in static fields such as scaleFactor, defaultLanguage and
 * the typefaces. Each test therefore sets any state it relies on before calling the helper.
 */
package com.tallevio.islamguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.islamguide.util.StaticDataClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class StaticDataClassTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh, resumed
	 * Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void scaleViewAndChildrenScalesFixedSizesAndSkipsResizedChildren() {
		LinearLayout root = new LinearLayout(activity);
		ViewGroup.MarginLayoutParams rootParams = new ViewGroup.MarginLayoutParams(200, 100);
		rootParams.setMargins(10, 20, 30, 40);
		root.setLayoutParams(rootParams);
		root.setPadding(20, 40, 60, 80);
		// The root carries the tag and is still scaled, so the tag only stops the helper on tagged
		// children and not on the view it is given.
		root.setTag("Resize Done");
		TextView text = new TextView(activity);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
		root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		View done = new View(activity);
		done.setTag("Resize Done");
		root.addView(done, new LinearLayout.LayoutParams(50, 50));

		// With factor 0.5, 200x100 becomes 100x50, margins 10 and 40 become 5 and 20, padding 20
		// and 80 becomes 10 and 40, and 40 px text becomes 20 px.
		StaticDataClass.scaleViewAndChildren(root, 0.5f);

		assertEquals(100, rootParams.width);
		assertEquals(50, rootParams.height);
		assertEquals(5, rootParams.leftMargin);
		assertEquals(20, rootParams.bottomMargin);
		assertEquals(10, root.getPaddingLeft());
		assertEquals(40, root.getPaddingBottom());
		// MATCH_PARENT and WRAP_CONTENT are negative flag values and must come through unscaled.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, text.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().height);
		assertEquals(20f, text.getTextSize(), 0.01f);
		// Scaled children get the tag, so a second pass would skip them.
		assertEquals("Resize Done", text.getTag());
		assertEquals(50, done.getLayoutParams().width);
	}

	@Test
	public void setScaleFactorTakesTheSmallerRatio() {
		View design = new View(activity);
		design.layout(0, 0, 1080, 1920);
		View screen = new View(activity);
		screen.layout(0, 0, 720, 1600);
		// 720/1080 ≈ 0.667 is smaller than 1600/1920 ≈ 0.833, so the width ratio is the one kept.
		StaticDataClass.setScaleFactor(design, screen);
		assertEquals(720f / 1080f, StaticDataClass.scaleFactor, 0.0001f);

		TextView text = new TextView(activity);
		// 30 × 2/3 gives 20. At xhdpi, an sp size of 20 would read back as 40, so this check shows
		// the scaled value is set in pixels.
		StaticDataClass.scaleFontSize(text, 30);
		assertEquals(20f, text.getTextSize(), 0.01f);
	}

	@Test
	public void changeLanguageTogglesArabicAndEnglishAndRestarts() {
		// Starting from "fr", the first call switches to "ar"; the second call, starting from
		// "ar", switches to "en".
		StaticDataClass.defaultLanguage = "fr";
		StaticDataClass.changeLanguage(activity);
		assertEquals("ar", StaticDataClass.defaultLanguage);
		assertEquals("ar", Locale.getDefault().getLanguage());
		assertTrue(activity.isFinishing());
		// A restart means finishing the activity and starting its own intent again.
		assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());

		Activity restarted = Robolectric.buildActivity(Activity.class).setup().get();
		StaticDataClass.changeLanguage(restarted);
		assertEquals("en", StaticDataClass.defaultLanguage);
		assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
		assertEquals(restarted.getIntent(), shadowOf(restarted).getNextStartedActivity());
	}

	@Test
	public void initFontLoadsAllSixTypefaces() {
		StaticDataClass.initFont(activity);
		assertNotNull(StaticDataClass.myTypefaceGE_SS_TV_BOLD);
		assertNotNull(StaticDataClass.myTypefaceGESSTwoMedium_Medium);
		assertNotNull(StaticDataClass.myTypefaceHacenSaudiArabiaXL_0);
		assertNotNull(StaticDataClass.myTypefaceHacen_Saudi_Arabia);
		assertNotNull(StaticDataClass.myTypeface51THSUN_0);
		assertNotNull(StaticDataClass.myTypeface_ae_Tholoth);
	}

	@Test
	public void getADIDPrefixesTheAndroidId() {
		// Writing ANDROID_ID through Settings.Secure gives the helper a known value to build its
		// result from.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f");
		assertEquals("ANDROID-5e1f", StaticDataClass.getADID(activity));
	}
}
