package com.example.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamguide.Adapter.ChapterAdapter;
import com.example.islamguide.models.Chapter;
import com.tallevio.islamguide.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChapterListActivity extends Activity {

	/**
	 * Read from preferences in onCreate; decides both the locale switch and which array
	 * prepareChapterData reads.
	 */
	public String language;
	/**
	 * The same list object is handed to the adapter, so entries must be added before the adapter
	 * is created.
	 */
	private List<Chapter> chapterList = new ArrayList<Chapter>();
	/**
	 * Kept as a string because prepareChapterData switches on "1", "2" or "3".
	 */
	public String chapterNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_chapter_list);

		// retrieve data from previous Activity
		try {
			// Without this extra chapterNo is null, the switch throws, the catch below logs it and
			// the list stays empty.
			chapterNo = this.getIntent().getStringExtra("chapterNo");
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The fallback value is anything other than "sr", so it goes through setLocale like
			// any other non-Serbian code.
			language = pref.getString("language", "defaultStringIfNothingFound");
			if ( !language.equalsIgnoreCase("sr")) {
				this.setLocale(language);
			}
			prepareChapterData();
		} catch (Exception e) {
			// Any failure here is only logged, and the screen is still built with whatever entries
			// were added before it.
			Log.e(e.getLocalizedMessage(), e.getMessage());
		}

		// specifies the layout for the RecycleView
		RecyclerView recyclerView = findViewById(R.id.listView);
		ChapterAdapter adapter = new ChapterAdapter(chapterList, recycleClickListener);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		// Find buttons in xml and create OnClickListener
		Button backButton = findViewById(R.id.btn_back_WebView);
		Button shareButton = findViewById(R.id.share);
		backButton.setOnClickListener(new backPressedListener());
		shareButton.setOnClickListener(new sharePressedListener());
	}

	/**
	 * Overwrites the locale in the Resources configuration, so later string and array lookups
	 * through these Resources use that language.
	 */
	public void setLocale(String lang) {
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Only forwards the call; unlike the other screens, this one does no scaling on first focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * parse the corresponding chapter saved in the strings.xml get the first
	 * position of "/*&#47;" <br>
	 * set Title = text before "/*&#47;" <br>
	 * set code = text after "/*&#47;"
	 */
	public void prepareChapterData() {

		// Any other value, or an unknown number, matches no case and leaves the list empty.
		switch (chapterNo) {

		case "1":
			String[] chapterArray_1;
			if (language.equalsIgnoreCase("sr")) {
				chapterArray_1 = getResources().getStringArray(R.array.sr_liste_of_title);
			} else {
				chapterArray_1 = getResources().getStringArray(R.array.liste_of_title);
			}
			for (String s : chapterArray_1) {
				String title = s.substring(0, s.indexOf("/*/"));
				String code = s.substring(s.indexOf("/*/") + 3).trim();
				Chapter chapter = new Chapter(title, code);
				chapterList.add(chapter);
			}
			break;

		case "2":
			String[] chapterArray_2;
			if (language.equalsIgnoreCase("sr")) {
				chapterArray_2 = getResources().getStringArray(R.array.sr_chapter_2);
			} else {
				chapterArray_2 = getResources().getStringArray(R.array.chapter_2);
			}
			for (String s : chapterArray_2) {
				// The code is taken before the title here, but the split is the same as in the
				// other cases.
				String code = s.substring(s.indexOf("/*/") + 3).trim();
				String title = s.substring(0, s.indexOf("/*/"));
				Chapter chapter = new Chapter(title, code);
				chapterList.add(chapter);
			}
			break;

		case "3":
			String[] chapterArray_3;
			if (language.equalsIgnoreCase("sr")) {
				chapterArray_3 = getResources().getStringArray(R.array.sr_chapter_3);
			} else {
				chapterArray_3 = getResources().getStringArray(R.array.chapter_3);
			}
			for (String s : chapterArray_3) {
				String title = s.substring(0, s.indexOf("/*/"));
				String code = s.substring(s.indexOf("/*/") + 3).trim();
				Chapter chapter = new Chapter(title, code);
				chapterList.add(chapter);
			}
			break;
		}

	}

	/**
	 * Always shares app_link, whatever the language; the preface screen picks a Serbian link for
	 * "sr".
	 */
	class sharePressedListener implements OnClickListener {
		public void onClick(View v) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = getString(R.string.app_link);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			ChapterListActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}

	/**
	 * finish when back button is pressed
	 */
	class backPressedListener implements OnClickListener {
		public void onClick(View v) {
			ChapterListActivity.this.finish();
		}
	}

	private OnClickListener recycleClickListener = new OnClickListener() {

		@Override
		public void onClick(final View view) {

			// Expects the adapter to have set each row's tag to its Integer position in
			// chapterList; any other tag makes the cast fail.
			int position = (int) view.getTag();
			Chapter chapter = chapterList.get(position);
			Intent intent = new Intent(getApplicationContext(), WebViewScreenActivity.class);
			// WebViewScreenActivity uses this value as the HTML file name inside the language's
			// asset folder.
			intent.putExtra("title", chapter.getLink());
			startActivity(intent);

		}

	};

}
