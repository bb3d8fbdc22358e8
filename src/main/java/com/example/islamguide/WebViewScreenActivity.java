/*
 * Displays one local HTML page in a WebView with zoom, JavaScript and DOM storage turned on. The
 * page is chosen by the "title" extra and the language preference and loaded from the app's
 * assets. The back and share buttons are wired before loading, so they work even if loadContent
 * throws. On first window focus the content is scaled to the screen once.
 */
package com.example.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.example.islamguide.util.StaticDataClass;
import com.tallevio.islamguide.R;

public class WebViewScreenActivity extends Activity {

	private WebView wv;
	/**
	 * Name of the HTML file without its extension, as passed by the previous screen in the "title"
	 * extra.
	 */
	private String title;
	/**
	 * Ensures the scaling in onWindowFocusChanged runs only on the first focus change.
	 */
	private boolean scalingComplete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_web_view);

		// Find buttons in xml and create OnClickListener
		Button backButton = findViewById(R.id.btn_back_WebView);
		Button shareButton = findViewById(R.id.share);
		backButton.setOnClickListener(new backPressedListener());
		shareButton.setOnClickListener(new sharePressedListener());

		// A missing extra leaves title null, which string concatenation turns into "null" in the
		// file path.
		try {
			title = this.getIntent().getStringExtra("title");
			loadContent();
		} catch (Exception e) {
			Log.e(e.getLocalizedMessage(), e.getMessage());
		}

	}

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

	private void loadContent() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String language = pref.getString("language", "defaultStringIfNothingFound");

		wv = findViewById(R.id.webView1);
		wv.setPadding(0, 0, 0, 0);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDefaultTextEncodingName("US-ASCII");
		wv.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Re-reads the asset every time instead of using a cached copy.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		wv.getSettings().setDomStorageEnabled(true);
		wv.getSettings().setSupportZoom(true);
		// Lets the layout's background show through the page.
		wv.setBackgroundColor(Color.TRANSPARENT);
		String urlPath = "file:///android_asset/" + language + "/" + title + ".html";
		Log.e("urlPath", urlPath);
		wv.loadUrl(urlPath);

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.setVisible(false);
	}

	/**
	 * Finish when back button is pressed
	 */
	class backPressedListener implements OnClickListener {
		public void onClick(View v) {
			WebViewScreenActivity.this.finish();
		}
	}

	/**
	 * Always shares app_link, whatever the chosen language.
	 */
	class sharePressedListener implements OnClickListener {
		public void onClick(View v) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = getString(R.string.app_link);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			WebViewScreenActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}

}
