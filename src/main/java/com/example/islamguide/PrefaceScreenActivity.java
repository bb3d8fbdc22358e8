/*
 * Start screen: a scrollable preface text, a button that opens the preface page, three chapter
 * images that open ChapterListActivity for chapters "1" to "3", and back and share buttons. The
 * language preference is read once in onCreate into mLanguage, which both initContentView and the
 * share listener check. For "sr" the texts are replaced with Serbian string resources; for any
 * other value the layout's defaults stay. The first window focus triggers a one-time scaling of
 * the content to the screen, and the system back key is ignored, so only the back button closes
 * the screen.
 */
package com.example.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.islamguide.util.StaticDataClass;
import com.tallevio.islamguide.R;

public class PrefaceScreenActivity extends Activity {

	/**
	 * Must be set before initContentView runs, because that method and the share listener branch
	 * on it.
	 */
	public String mLanguage;
	/**
	 * Guards the one-time scaling, since focus changes again each time the user returns from
	 * another screen.
	 */
	private boolean scalingComplete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_preface);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mLanguage = pref.getString("language", "defaultStringIfNothingFound");

		initContentView();

	}

	private void initContentView() {

		TextView tv = findViewById(R.id.prefaceText);
		// Lets the TextView scroll its own text without a surrounding ScrollView.
		tv.setMovementMethod(new ScrollingMovementMethod());

		/********************* Find the Buttons in xml and create OnClickListener *********************/
		Button buttonBack = findViewById(R.id.btn_back_preface);
		buttonBack.setOnClickListener(new backPressedListener());

		Button button = findViewById(R.id.btnPreface);
		button.setOnClickListener(new prefaceListener());

		ImageView chapterOne = findViewById(R.id.ch1);
		chapterOne.setOnClickListener(new firstChapterListener());
		ImageView chapterTwo = findViewById(R.id.ch2);
		chapterTwo.setOnClickListener(new secondChapterListener());
		ImageView chapterThree = findViewById(R.id.ch3);
		chapterThree.setOnClickListener(new thirdChapterListener());
		Button share = findViewById(R.id.share);
		share.setOnClickListener(new sharePressedListener());

		TextView chapterNumber1 = findViewById(R.id.chapter1);
		TextView chapterTitle1 = findViewById(R.id.titreChapter1);
		TextView chapterNumber2 = findViewById(R.id.chapter2);
		TextView chapterTitle2 = findViewById(R.id.titreChapter2);
		TextView chapterNumber3 = findViewById(R.id.chapter3);
		TextView chapterTitle3 = findViewById(R.id.titreChapter3);

		/********** set text to serbian language ****************/
		if ( mLanguage.equalsIgnoreCase("sr")) {
			// Only the exact code "sr" (any case) swaps in the Serbian strings; every other value
			// keeps the texts set in the layout.
			tv.setText(R.string.sr_prefaceText);
			button.setText(R.string.sr_preface);
			chapterNumber1.setText(R.string.sr_chapter1);
			chapterNumber2.setText(R.string.sr_chapter2);
			chapterNumber3.setText(R.string.sr_chapter3);
			chapterTitle1.setText(R.string.sr_ch1);
			chapterTitle2.setText(R.string.sr_ch2);
			chapterTitle3.setText(R.string.sr_ch3);
		}
	}


	class sharePressedListener implements OnClickListener {
		public void onClick(View v) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = getString(R.string.app_link);
			if ( mLanguage.equalsIgnoreCase("sr")) {
				// The Serbian link replaces the default only for "sr"; the subject stays app_name
				// for every language.
				shareBody = getString(R.string.sr_app_link);
			}
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			PrefaceScreenActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}

	/**
	 * Finish when back button is pressed
	 */
	class backPressedListener implements OnClickListener {
		public void onClick(View v) {
			finish();
		}
	}

	/*************************** call WebView and display content ****************************/
	class prefaceListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), WebViewScreenActivity.class);
			// WebViewScreenActivity turns this into the file preface.html inside the current
			// language's asset folder.
			intent.putExtra("title", "preface");
			startActivity(intent);
		}
	}

	/*************************** display the corresponding Chapter ****************************/
	class firstChapterListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ChapterListActivity.class);
			// Passed as a string, since ChapterListActivity switches on the string values "1", "2"
			// and "3".
			intent.putExtra("chapterNo", "1");
			startActivity(intent);
		}
	}

	class secondChapterListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ChapterListActivity.class);
			intent.putExtra("chapterNo", "2");
			startActivity(intent);
		}
	}

	class thirdChapterListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), ChapterListActivity.class);
			intent.putExtra("chapterNo", "3");
			startActivity(intent);
		}
	}

	/**
	 * Disable the back button
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Runs after layout, when view sizes are known. The scale factor is computed from the contents
	 * and container views before scaleContents applies it, so the two calls must stay in this
	 * order.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if ( !scalingComplete) {
			// screen is displayed => initialize scale factor based on screen size and initial layout
			StaticDataClass.setScaleFactor(findViewById(R.id.contents), findViewById(R.id.container));
			StaticDataClass.scaleContents(findViewById(R.id.contents), findViewById(R.id.container));
			scalingComplete = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

}
