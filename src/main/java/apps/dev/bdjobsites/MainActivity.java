/*
 * Home screen that lists a fixed set of job sites; tapping one opens WebViewActivity with the
 * site's name and link passed as extras keyed by string resources. onCreate builds a
 * StartAppUtility first, and the pause, resume and back callbacks forward to it. The first back
 * press only shows an exit ad, and a later press closes the screen. Three buttons send feedback
 * email, open the publisher's store page, or open this app's store page with a web fallback.
 */
package apps.dev.bdjobsites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends App_Base_Activity {
	
	private ListView listView;
	private ArrayList<ItemClass> items;
	private ImageButton btnEmail, btnPlayStore;
	private ImageButton btnRate;
	
    /**
     * Set at the start of onCreate; onPause, onResume and onBackPressed all dereference it, so it
     * must exist before they run.
     */
    StartAppUtility startAppUtility;
    boolean isExitAdShown;
    
    @Override
    public void onBackPressed() {
         
        // The first back press shows the ad and keeps the activity open; the flag then stays true
        // for this instance, so every later press reaches super and exits.
        if(!isExitAdShown){
        	startAppUtility.ShowBackAd();
        	isExitAdShown = true;
        }else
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
		
		// Built before the splash call and setContentView, because the splash goes through this
		// helper and the lifecycle callbacks forward to it.
		startAppUtility = new StartAppUtility(this);
	    startAppUtility.ShowSplashAd(savedInstanceState);
	    
		setContentView(R.layout.activity_main);
		
		isExitAdShown = false;
		
		// The adapter is built over this list, so list order is the order shown on screen.
		items = PopulateData();
		MainActivity_ListAdapter adapter = new MainActivity_ListAdapter(this, items);	
		listView = (ListView) findViewById(R.id.listView_frontPage);
		listView.setAdapter(adapter);
		
		btnEmail = (ImageButton) findViewById(R.id.btnAbout);
		btnPlayStore = (ImageButton) findViewById(R.id.btnBooks);
		btnRate = (ImageButton) findViewById(R.id.btnRate);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast assumes the adapter hands back ItemClass entries at each position.
				ItemClass item = (ItemClass) listView.getItemAtPosition(position);

		 		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		 		// The keys are read from string resources, and WebViewActivity reads its extras
		 		// with the same resource keys.
		 		intent.putExtra(getString(R.string.extra_newspaper_name), item.Name);
		 		intent.putExtra(getString(R.string.extra_newspaper_link), item.Link);
		 		startActivity(intent);
			}
		});
		
		btnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 				Intent sendIntent = new Intent(Intent.ACTION_SEND);
 				sendIntent.setType("plain/text");
 				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@example.com" });
 				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback-BD Job Sites");
 				sendIntent.putExtra(Intent.EXTRA_TEXT, "");
 				startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
			}
		});
		
		btnPlayStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
		        // OpenActivity returns false when no app handles the intent, so the user sees a
		        // toast instead of the activity failing.
		        if (!OpenActivity(intent)) {
		            Toast.makeText(getApplicationContext(), "Could not open Android market, please install the market app.",	Toast.LENGTH_SHORT).show();
		        }
			}
		});
		
		
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        // Tries the market scheme first, which needs a store app; if nothing handles it,
		        // the same intent is retried with the https page, and only if that also fails is
		        // the toast shown.
		        intent.setData(Uri.parse("market://details?id=apps.dev.bdjobsites"));
		        if (!OpenActivity(intent)) {
		            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=apps.dev.bdjobsites"));
		            if(!OpenActivity(intent)){
		            	Toast.makeText(getApplicationContext(),	"Could not open Android market, please install the market app.",	Toast.LENGTH_SHORT).show();		            	
		            }
		        }
			}
		});
	}

    /**
     * Builds the hard-coded site list in display order; each entry takes a display name, an image
     * name and the start URL loaded in the web view.
     */
    private ArrayList<ItemClass> PopulateData(){
    	ArrayList<ItemClass> items = new ArrayList<ItemClass>();
    	
    	ItemClass item;
    	
    	item = new ItemClass("BD Jobs", "bdjobs", "http://www.bdjobs.com/");
    	items.add(item);
    	
    	item = new ItemClass("Prothom Alo Jobs", "prothomalojobs", "http://www.prothom-alojobs.com/");
    	items.add(item);
    	
    	item = new ItemClass("Job Sa1", "jobsa1", "http://www.jobsa1.com/");
    	items.add(item);
    	
    	item = new ItemClass("Jobs BD", "jobsbd", "http://www.jobsbd.com/?app=home");
    	items.add(item);
    	
    	item = new ItemClass("Female Jobs", "femalejobs", "http://femalejobs.com.bd/");
    	items.add(item);
    	
    	item = new ItemClass("Amar Career", "amarcareer", "http://www.amarcareer.com/");
    	items.add(item);
    	
    	item = new ItemClass("Jobs Bangladesh", "jobsbangladesh", "http://www.jobsbangladesh.com/");
    	items.add(item);
    	
    	item = new ItemClass("Jobs in BD", "jobsinbd", "http://www.jobsinbd.com/");
    	items.add(item);
    	
    	item = new ItemClass("BD Jobs Today", "bdjobstoday", "http://www.bdjobstoday.com/");
    	items.add(item);
    	
    	item = new ItemClass("Alokito Jobs", "alokitojobs", "http://alokitojobs.com/");
    	items.add(item);
    	
    	item = new ItemClass("Ufixme BD", "ufixmebd", "http://www.ufixmebd.com/");
    	items.add(item);
    	
    	return items;
    }
	
	/**
	 * Starts the intent and reports whether any activity accepted it, turning
	 * ActivityNotFoundException into false; other exceptions still propagate.
	 */
	private boolean OpenActivity(Intent intent){		
		try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
        	return false;
        }
	}
}
