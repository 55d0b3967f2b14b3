/*
 * Base activity that styles the action bar once the options menu is built. It sets the title to
 * the app name, hides the icon behind a transparent drawable and paints the bar solid red.
 * Subclasses get this styling.
 */
package apps.dev.bdjobsites;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;

public class App_Base_Activity extends Activity{
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        String title = getString(R.string.app_name);
        SetActionBar(title);
		// Returning true lets the menu show even though no items are added to it.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	public void SetActionBar(String title){
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(title);       
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(255, 0, 0)));
	}
}
