/*
 * Splash screen. After the layout is scaled on the first focus change, a background thread waits
 * two seconds, finishes this activity and opens LanguageScreenActivity. The scalingComplete flag
 * makes the scaling and the thread start happen once.
 */
package com.tallevio.islamguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.islamguide.util.StaticDataClass;

public class MainScreenActivity extends Activity {

	private boolean scalingComplete = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		setContentView(R.layout.activity_main);
	}

	// Scale all the contents of the screen according to layout_Factor using the ViewTree
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!scalingComplete) {
			StaticDataClass.setScaleFactor(findViewById(R.id.contents),
					findViewById(R.id.container));
			StaticDataClass.scaleContents(findViewById(R.id.contents),
					findViewById(R.id.container));
			scalingComplete = true;
			IntentLauncher launcher = new IntentLauncher();
			launcher.start();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		// Back sends the user to the home screen instead of closing the splash, so the pending
		// launch still goes ahead.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}

	private class IntentLauncher extends Thread {
		@Override
		public void run() {
			// The wait runs off the UI thread so the splash stays drawn; if the sleep is
			// interrupted, the error is logged and the language screen opens early.
			try {
				// Sleeping
				Thread.sleep(2000);
			} catch (Exception e) {
				Log.e("Error Sleeping", e.getMessage());
			}
			// Start the language screen
			MainScreenActivity.this.finish();
			Intent intent = new Intent(getApplicationContext(),
					LanguageScreenActivity.class);
			MainScreenActivity.this.startActivity(intent);
		}
	}

}
