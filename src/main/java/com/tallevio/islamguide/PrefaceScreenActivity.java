/*
 * Shows the chapter index with a preface block and lets the user open a chapter's sub-chapters,
 * each of which opens WebViewScreenActivity. After the layout is scaled on the first focus change,
 * initContentView finds the views and wires the buttons. Tapping a chapter image saves the rows of
 * linearLayout in precedentViews and the scroll view's params in initialLayoutParams. It then
 * hides the preface block and fills the list from that chapter's string array. goBack restores the
 * saved state, or finishes the activity when no chapter is open.
 */
package com.tallevio.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.islamguide.WebViewScreenActivity;
import com.example.islamguide.util.StaticDataClass;

import java.util.ArrayList;
import java.util.List;

public class PrefaceScreenActivity extends Activity {

	private Button btn_back;
	private Button btn_preface;
	private boolean scalingComplete = false;
	private ImageView imgChapter1;
	private ImageView imgChapter2;
	private ImageView imgChapter3;
	private TextView txtPreface;
	private LinearLayout layout;
	/**
	 * Non-null only while a chapter's sub-chapters are shown. It holds the original rows so
	 * goBack() can put them back.
	 */
	private List<View> precedentViews;
	private ScrollView scrollView1;
	/**
	 * Params the scroll view had before a chapter opened; goBack reattaches them.
	 */
	private RelativeLayout.LayoutParams initialLayoutParams;
	private RelativeLayout prefaceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		setContentView(R.layout.activity_preface);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!scalingComplete) {
			// Scale all the contents of the screen according to layout_Factor
			// using the ViewTree
			StaticDataClass.setScaleFactor(findViewById(R.id.contents),
					findViewById(R.id.container));
			StaticDataClass.scaleContents(findViewById(R.id.contents),
					findViewById(R.id.container));
			scalingComplete = true;
			initContentView();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	private void initContentView() {
		txtPreface = findViewById(R.id.prefaceText);
		txtPreface.setMovementMethod(new ScrollingMovementMethod());
		layout = findViewById(R.id.linearLayout);
		scrollView1 = findViewById(R.id.scrollView1);
		prefaceLayout = findViewById(R.id.prefaceLayout);
		btn_back = findViewById(R.id.btn_back_preface);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		btn_preface = findViewById(R.id.btnPreface);
		btn_preface.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						WebViewScreenActivity.class);
				intent.putExtra("title", "preface");
				startActivity(intent);
			}
		});

		imgChapter1 = findViewById(R.id.ch1);
		imgChapter1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				addChild_ch1();
			}
		});
		
		imgChapter2 = findViewById(R.id.ch2);
		imgChapter2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				addChild_ch2();
			}
		});
		
		imgChapter3 = findViewById(R.id.ch3);
		imgChapter3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				addChild_ch3();
			}
		});

	}

	/**
	 * Opens chapter 1. precedentViews is replaced by a new list before anything else, and a
	 * non-null list is what marks a chapter as open for goBack.
	 */
	private void addChild_ch1() {
		precedentViews = new ArrayList<View>();
		changeListParams();
		// The rows are copied out before removeAllViews, since they are detached after it and only
		// this list keeps them for goBack.
		for (int index = 0; index < layout.getChildCount(); index++) {
			precedentViews.add(layout.getChildAt(index));
		}
		layout.removeAllViews();
		String[] subChapterArray = getResources().getStringArray(
				R.array.liste_of_title);
		for (String subChapter : subChapterArray) {
			layout.addView(createRowSubChapter(subChapter));
		}
		// The new rows did not exist when the screen was first scaled, so they are scaled here
		// with the same shared factor.
		StaticDataClass.scaleViewAndChildren(layout, StaticDataClass.scaleFactor);
	}

	private void changeListParams() {
		// Keeps the current params object itself, not a copy, so goBack() can reattach it.
		initialLayoutParams = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
		prefaceLayout.setVisibility(RelativeLayout.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The fixed height is given in unscaled units; for example, a factor of 0.75 gives (int)
		// 752.25 = 752 pixels.
		layoutParams.height = (int) (1003 * StaticDataClass.scaleFactor);
		// These params replace all of the scroll view's original rules, so the view is now placed
		// only above site_Link and centred horizontally.
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.site_Link);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		scrollView1.setLayoutParams(layoutParams);
	}

	/**
	 * Same steps as addChild_ch1, using the chapter_2 array.
	 */
	private void addChild_ch2() {
		precedentViews = new ArrayList<View>();
		changeListParams();
		for (int index = 0; index < layout.getChildCount(); index++) {
			precedentViews.add(layout.getChildAt(index));
		}
		layout.removeAllViews();
		String[] subChapterArray = getResources().getStringArray(
				R.array.chapter_2);
		for (String subChapter : subChapterArray) {
			layout.addView(createRowSubChapter(subChapter));
		}
		StaticDataClass.scaleViewAndChildren(layout, StaticDataClass.scaleFactor);
	}
	
	/**
	 * Same steps as addChild_ch1, using the chapter_3 array.
	 */
	private void addChild_ch3() {
		precedentViews = new ArrayList<View>();
		changeListParams();
		for (int index = 0; index < layout.getChildCount(); index++) {
			precedentViews.add(layout.getChildAt(index));
		}
		layout.removeAllViews();
		String[] subChapterArray = getResources().getStringArray(
				R.array.chapter_3);
		for (String subChapter : subChapterArray) {
			layout.addView(createRowSubChapter(subChapter));
		}
		StaticDataClass.scaleViewAndChildren(layout, StaticDataClass.scaleFactor);
	}

	private View createRowSubChapter(String subChapter) {
		// The row is inflated with no parent, so the layout attributes on the row's root are
		// ignored and the params set below take their place.
		View row = LayoutInflater.from(this).inflate(R.layout.row_sub_chapter,
				null);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		 
		lp.width = 672;
		lp.height = 72;
		lp.setMargins(0, 15, 0, 0); // substitute parameters for left, top,
										// right, bottom
		row.setLayoutParams(lp);

		// Each entry has the form "title/*/link"
		TextView title = row.findViewById(R.id.title);
		// Everything before the separator is the title, untrimmed. For example, an entry with
		// "Prayer " before the separator and " prayer.html" after it gives the title "Prayer ". An
		// entry with no separator makes indexOf return -1, and substring then throws.
		String name = subChapter.substring(0, subChapter.indexOf("/*/"));
		title.setText(name);
		// Skips the three separator characters and trims the rest, so the example above yields the
		// link "prayer.html".
		final String link = subChapter.substring(subChapter
				.indexOf("/*/") + 3, subChapter.length()).trim();
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						WebViewScreenActivity.class);
				// The link travels under the same "title" key that the preface button fills with
				// "preface".
				intent.putExtra("title", link);
				startActivity(intent);
			}
		});
		return row;
	}

	private void goBack() {
		// Non-null means a chapter list is showing; the steps below undo changeListParams and the
		// row swap.
		if (precedentViews != null) {
			layout.removeAllViews();
			scrollView1.setLayoutParams(initialLayoutParams);
			prefaceLayout.setVisibility(RelativeLayout.VISIBLE);
			for (int index = 0; index < precedentViews.size(); index++) {
				layout.addView(precedentViews.get(index));
			}
			// Reset to null so the next back press finishes the activity.
			precedentViews.clear();
			precedentViews = null;
		} else {
			// LanguageScreenActivity stays below this one, so finishing returns to it.
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// System back and the on-screen back button share goBack, so both first close an open
		// chapter.
		goBack();
	}

	public void shareBtnAction(View view) {
		// Sends the app link as plain text with the app name as the subject; the chooser lets the
		// user pick the receiving app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getString(R.string.app_link);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

}
