/*
 * Lets the user pick the app's language from a grid of twelve buttons, then opens the preface
 * screen in that language. onCreate only sets the slide-up transition and the layout. The first
 * onWindowFocusChanged scales the layout through StaticDataClass, and only then are the click
 * listeners attached. Each listener stores its code in langue and calls setLocale. setLocale
 * changes the locale of this activity's Resources, saves the code under "language" in the default
 * shared preferences and starts PrefaceScreenActivity.
 */
package com.tallevio.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.example.islamguide.util.StaticDataClass;

import java.util.Locale;

public class LanguageScreenActivity extends Activity {

	private Button img_en;
	private Button img_fr;
	private Button img_jp;
	private Button img_de;
	private Button img_it;
	private Button img_sp;
	private Button img_pt;
	private Button img_cs;
	private Button img_no;
	private Button img_ee;
	private Button img_vi;
	private Button img_th;
	/**
	 * Last code picked; each click writes it just before passing it to setLocale.
	 */
	private String langue;
	/**
	 * Set on the first focus change so that scaling and listener setup run once, not again each
	 * time the window regains focus.
	 */
	private boolean scalingComplete = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		setContentView(R.layout.activity_language);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!scalingComplete) {
			StaticDataClass.setScaleFactor(findViewById(R.id.contents),
					findViewById(R.id.container));
			StaticDataClass.scaleContents(findViewById(R.id.contents),
					findViewById(R.id.container));
			scalingComplete = true;
			// Listeners are attached only after scaling, so a tap before the first focus change
			// does nothing.
			initViewContent();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViewContent() {

		img_en = findViewById(R.id.imageView1);
		img_en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "en";
				setLocale(langue);
			}
		});

		img_fr = findViewById(R.id.imageView2);
		img_fr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "fr";
				setLocale(langue);
			}
		});

		img_jp = findViewById(R.id.imageView3);
		img_jp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "jp";
				setLocale(langue);
			}
		});
		
		img_de = findViewById(R.id.imageView22);
		img_de.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "de";
				setLocale(langue);
			}
		});

		img_it = findViewById(R.id.imageView24);
		img_it.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "it";
				setLocale(langue);
			}
		});
		
		img_sp = findViewById(R.id.imageView21);
		img_sp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "sp";
				setLocale(langue);
			}
		});

		img_pt = findViewById(R.id.imageView5);
		img_pt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "pt";
				setLocale(langue);
			}
		});
		
		img_no = findViewById(R.id.imageView25);
		img_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "no";
				setLocale(langue);
			}
		});

		img_ee = findViewById(R.id.imageView6);
		img_ee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "ee";
				setLocale(langue);
			}
		});

		img_vi = findViewById(R.id.imageView7);
		img_vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "vi";
				setLocale(langue);
			}
		});
		
		img_cs = findViewById(R.id.imageView23);
		img_cs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "cs";
				setLocale(langue);
			}
		});
		
		img_th = findViewById(R.id.imageView26);
		img_th.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langue = "th";
				setLocale(langue);
			}
		});

	}

	public void setLocale(String lang) {
		// The code becomes the locale's language with no country; for example "de" yields a German
		// locale, so resources qualified for that language are chosen.
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// The Configuration returned by getConfiguration is changed in place and then handed back
		// to updateConfiguration with the current display metrics, so later lookups through these
		// Resources use the new locale.
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(getApplicationContext(),
				PrefaceScreenActivity.class);
		// commit() writes synchronously, so "language" is saved before the preface screen starts.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
		.edit().putString("language", lang).commit();
		// This screen is not finished, so leaving the preface screen with back brings the user
		// here again.
		startActivity(refresh);
	}

	@Override
	public void onBackPressed() {
		// Back only closes this screen; the splash screen finished itself before opening this one,
		// so it is not shown again.
		finish();
	}
}
