/*
 * Shows one site in a WebView. onCreate reads the name and link extras, enables JavaScript and
 * zoom, and loads the link. Back presses walk the WebView history and try an interstitial ad on
 * every third step back; with no history left the activity closes. Toolbar buttons reload the
 * page, or share its current title and URL by SMS, email chooser or clipboard. Reload, SMS and
 * email try an ad first. The StartAppUtility built in onCreate receives pause and resume events.
 */
package apps.dev.bdjobsites;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

public class WebViewActivity extends App_Base_Activity_No_ActionBar {

	private WebView webView;
	/**
	 * Counts back steps taken inside the WebView; set to zero in onCreate and again each time an
	 * ad is tried.
	 */
	private int adCount;
	private String newspaperName;
	private String newspaperLink;
	
	StartAppUtility startAppUtility;
	
	private ImageButton  ibtnReload, ibtnSms, ibtnEmail, ibtnCopy;
	
	@Override
	public void onBackPressed() {
	    if (webView.canGoBack()) {
	    	webView.goBack();
	    	adCount++;
	    	// The counter goes 1, 2, 3; on 3 it wraps to 0 and an ad is tried, so ads fall on back
	    	// steps 3, 6, 9 and so on.
	    	if(adCount == 3){
	    		adCount = 0;
	    		startAppUtility.ShowInterstitialAd();
	    	}
	    }
	    else
	    {
	        super.onBackPressed();
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		startAppUtility.ShowPauseAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppUtility.ShowResumeAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startAppUtility = new StartAppUtility(this);
		
		setContentView(R.layout.activity_web_view);
		
		adCount = 0;
		    
		Bundle extras = getIntent().getExtras();
		// With no extras bundle both fields are set to empty strings rather than left null.
		if (extras != null) {
			newspaperName = extras.getString(getString(R.string.extra_newspaper_name));
			newspaperLink = extras.getString(getString(R.string.extra_newspaper_link));
		}
		else{
			newspaperName = "";
			newspaperLink = "";
		}
		
		
		Toast.makeText(this, "Navigating to " + newspaperLink, Toast.LENGTH_LONG).show();
		
		webView = (WebView) findViewById(R.id.webViewActivity_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Opens zoomed to 50 percent and honours the page's viewport width.
		webView.setInitialScale(50);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new NewsWebViewClient());
		
		// Shows the load error description in a toast, together with a hint to check the
		// connection.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				Toast.makeText(WebViewActivity.this, description + ". Please check your Internet connection.", Toast.LENGTH_LONG).show();
			}
		});
		
        webView.loadUrl(newspaperLink);
        
		ibtnReload = (ImageButton) findViewById(R.id.ibtnReload);
		ibtnSms = (ImageButton) findViewById(R.id.ibtnSms);
		ibtnEmail = (ImageButton) findViewById(R.id.ibtnEmail);
		ibtnCopy = (ImageButton) findViewById(R.id.ibtnCopy);
				
		ibtnReload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(WebViewActivity.this, "Reloading " + GetCurrentUrl(), Toast.LENGTH_LONG).show();
				// The ad is tried before the reload starts; the toast shows the URL being
				// reloaded.
				startAppUtility.ShowInterstitialAd();
				webView.reload();
			}
		});
		
		ibtnSms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startAppUtility.ShowInterstitialAd();
				
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			    // An sms: URI with no number opens a messaging app with the recipient blank and
			    // the body prefilled with the page title and URL; if no SMS app exists, the user
			    // gets a toast.
			    sendIntent.setData(Uri.parse("sms:"));
			    sendIntent.putExtra("sms_body", GetCurrentTitle() + "\n\n" + GetCurrentUrl());
			    try {
			    	startActivity(sendIntent);
			    } catch (ActivityNotFoundException e) {
			    	Toast.makeText(getApplicationContext(), "Could not open an SMS app.", Toast.LENGTH_SHORT).show();
			    }
			}
		});
		
		ibtnEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startAppUtility.ShowInterstitialAd();
				
 				Intent sendIntent = new Intent(Intent.ACTION_SEND);
 				// The subject is the current page title and the body its URL; the chooser lists
 				// the apps that accept a plain-text send.
 				sendIntent.setType("text/plain");
 				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
 				sendIntent.putExtra(Intent.EXTRA_SUBJECT, GetCurrentTitle());
 				sendIntent.putExtra(Intent.EXTRA_TEXT, GetCurrentUrl());
 				startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
			}
		});
		
		ibtnCopy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any exception while getting the clipboard or setting the clip becomes a failure
				// toast instead of propagating.
				try{
 					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
 		            ClipData clip = ClipData.newPlainText(GetCurrentTitle(), GetCurrentUrl());
 		            clipboard.setPrimaryClip(clip);
 		            Toast.makeText(getApplicationContext(), "URL copied to clipboard", Toast.LENGTH_SHORT).show();				
				}
				catch(Exception e){
					Toast.makeText(getApplicationContext(), "Could not copy URL to clipboard", Toast.LENGTH_SHORT).show();				
				}
			}
		});
	}
	
	/**
	 * Reads the page shown now, which after in-page navigation can differ from the link passed in.
	 */
	private String GetCurrentTitle(){
		return webView.getTitle();
	}
	
	private String GetCurrentUrl(){
		return webView.getUrl();
	}
	
	/**
	 * Loading the URL in the same view and returning true keeps clicked links inside this WebView.
	 */
	private class NewsWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
