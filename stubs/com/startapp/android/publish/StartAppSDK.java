// Stand-in for the StartApp ad SDK, which no registry serves: it only lets the app's code run.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	/**
	 * Only logs the two ids; it registers nothing, ignores returnAds and makes no network call,
	 * unlike the real SDK's init.
	 */
	public static void init(Activity activity, String accountId, String applicationId, boolean returnAds) {
		Log.i("StartApp", "init " + accountId + " " + applicationId);
	}
}
