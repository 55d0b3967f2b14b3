/*
 * Base activity that hides the action bar when the options menu is created, so subclasses show
 * content without a bar.
 */
package apps.dev.bdjobsites;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class App_Base_Activity_No_ActionBar extends Activity {
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getActionBar();
        actionBar.hide();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
