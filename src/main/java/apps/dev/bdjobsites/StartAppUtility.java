/*
 * Wraps the StartApp ad SDK for one activity. The constructor initialises the SDK with account and
 * app ids from string resources and preloads an interstitial. The other methods forward splash,
 * back, pause and resume events to it.
 */
package apps.dev.bdjobsites;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppUtility{
	
	Activity activity;
	StartAppAd startAppAd;

	public StartAppUtility (Activity act) {
		activity = act;
		
		StartAppSDK.init(activity, activity.getString(R.string.start_app_account_id), activity.getString(R.string.start_app_application_id), true);
		
	    startAppAd = new StartAppAd(activity);		
		startAppAd.loadAd();
		
	}
	
	public void ShowInterstitialAd(){
		if (startAppAd.isReady()) {
			startAppAd.showAd(); 
		}
		// Reloads after every call, whether or not an ad was shown, so a later call can find one
		// ready.
		startAppAd.loadAd();
	}
	
	public void ShowSplashAd(Bundle savedInstanceState){
		StartAppAd.showSplash(activity, savedInstanceState);
    }
	
	public void ShowBackAd(){
		startAppAd.onBackPressed();
	}
	
	public void ShowPauseAd(){
		startAppAd.onPause();
	}
	
	public void ShowResumeAd(){
		startAppAd.onResume();
	}
}
