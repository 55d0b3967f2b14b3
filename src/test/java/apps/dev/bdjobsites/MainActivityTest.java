package apps.dev.bdjobsites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Toast text the activity shows when a store link cannot be opened.
	 */
	static final String NO_MARKET = "Could not open Android market, please install the market app.";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void SetUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		// Drains posted tasks so the list and action bar are built before any test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
	}

	/** How often the StartApp stand-in logged the given ad call. */
	static long AdCalls(String call) {
		// Matches the whole message, so a count for one call never includes another, such as
		// showSplash when counting showAd.
		return ShadowLog.getLogsForTag("StartApp").stream().filter(log -> log.msg.equals(call)).count();
	}

	private Intent NextStarted() {
		// Removes the intent from the queue of started activities, so each call returns the next
		// one, or null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void ShowsTheSitesInOrderUnderARedActionBar() {
		ListView list = (ListView) activity.findViewById(R.id.listView_frontPage);
		assertEquals(11, list.getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list);
		TextView last = (TextView) list.getAdapter().getView(10, null, list);
		assertEquals("BD Jobs", first.getText().toString());
		assertEquals("Ufixme BD", last.getText().toString());
		// Checks that the adapter's lookup by name found the right drawable for the first and last
		// rows.
		assertEquals(R.drawable.bdjobs, shadowOf(first.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(R.drawable.ufixmebd, shadowOf(last.getCompoundDrawables()[0]).getCreatedFromResId());

		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
		// The action bar container has no public id, so it is looked up by name and its private
		// background field read reflectively; 0xFFFF0000 is opaque red.
		int containerId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		ColorDrawable background = ReflectionHelpers.getField(activity.getWindow().getDecorView().findViewById(containerId), "mBackground");
		assertEquals(0xFFFF0000, background.getColor());
	}

	@Test
	public void RowOpensItsSiteInTheWebScreen() {
		shadowOf((ListView) activity.findViewById(R.id.listView_frontPage)).performItemClick(1);
		Intent intent = NextStarted();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// Row 1 is the second site; its name travels as an extra whose key is a string resource,
		// not a literal.
		assertEquals("Prothom Alo Jobs", intent.getStringExtra(activity.getString(R.string.extra_newspaper_name)));

		// Starts the web screen with exactly the intent the row click produced, so the toast and
		// the loaded URL show what it read from that intent.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("Navigating to http://www.prothom-alojobs.com/", ShadowToast.getTextOfLatestToast());
		assertEquals("http://www.prothom-alojobs.com/", shadowOf((WebView) web.findViewById(R.id.webViewActivity_webView)).getLastLoadedUrl());
	}

	@Test
	public void FeedbackSendsAnEmail() {
		activity.findViewById(R.id.btnAbout).performClick();
		// The started intent is a chooser; the send intent it offers sits in its EXTRA_INTENT
		// extra.
		Intent send = NextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "feedback@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback-BD Job Sites", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void StoreButtonsOpenTheStore() {
		activity.findViewById(R.id.btnBooks).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", NextStarted().getDataString());
		activity.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=apps.dev.bdjobsites", NextStarted().getDataString());
	}

	@Test
	public void RateFallsBackToTheStorePageWithoutAMarketApp() {
		String page = "https://play.google.com/store/apps/details?id=apps.dev.bdjobsites";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(activity.getApplication()).checkActivities(true);

		activity.findViewById(R.id.btnRate).performClick();
		assertEquals(page, NextStarted().getDataString());
	}

	@Test
	public void StoreButtonsToastWhenNoAppOpensTheStore() {
		// With checks on and nothing registered, both store intents fail to start.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnBooks).performClick();
		assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
		// Clears the first toast, so the next assertion can only pass on a new one from the rate
		// button.
		ShadowToast.reset();
		activity.findViewById(R.id.btnRate).performClick();
		assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
		assertNull(NextStarted());
	}

	@Test
	public void FirstBackShowsTheExitAdSecondCloses() {
		activity.onBackPressed();
		assertEquals(1, AdCalls("onBackPressed"));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void PauseAndResumeReachTheAd() {
		controller.pause();
		assertEquals(1, AdCalls("onPause"));
		controller.resume();
		// Two, because setup() already resumed the activity once before the test.
		assertEquals(2, AdCalls("onResume"));
	}
}
