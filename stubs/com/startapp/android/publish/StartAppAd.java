// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ad and writes each
// request to show one to the log.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

	static final String TAG = "StartApp";
	private boolean loaded;

	/**
	 * The activity is ignored here.
	 */
	public StartAppAd(Activity activity) {
	}

	public void loadAd() {
		// Marks the ad ready at once with no request, unlike the real SDK, which fetches an ad
		// over the network first, so isReady stays false until one arrives.
		loaded = true;
	}

	public boolean isReady() {
		return loaded;
	}

	public void showAd() {
		Log.i(TAG, "showAd");
		loaded = false;
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "showSplash");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}
}
