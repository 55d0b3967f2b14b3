package apps.dev.bdjobsites;

import static apps.dev.bdjobsites.MainActivityTest.AdCalls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	static final String LINK = "http://www.bdjobs.com/";
	/**
	 * Differs from LINK so the tests can tell that actions use the WebView's current page, not the
	 * link from the intent.
	 */
	static final String PAGE = "http://www.bdjobs.com/jobs";

	private ActivityController<WebViewActivity> controller;
	private WebViewActivity activity;
	private WebView webView;

	@Before
	public void SetUp() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, WebViewActivity.class)
				.putExtra(context.getString(R.string.extra_newspaper_name), "BD Jobs")
				.putExtra(context.getString(R.string.extra_newspaper_link), LINK);
		controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup().visible();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		webView = (WebView) activity.findViewById(R.id.webViewActivity_webView);
		shadowOf(webView).pushEntryToHistory(PAGE);
	}

	@Test
	public void WithoutExtrasNavigatesToTheEmptyLink() {
		// No extras at all: the link is read as an empty string, so the toast ends after
		// "Navigating to " and an empty URL is loaded.
		WebViewActivity bare = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		assertEquals("Navigating to ", ShadowToast.getTextOfLatestToast());
		assertEquals("", shadowOf((WebView) bare.findViewById(R.id.webViewActivity_webView)).getLastLoadedUrl());
	}

	@Test
	public void ReloadToastsAndReloadsTheCurrentPage() {
		activity.findViewById(R.id.ibtnReload).performClick();
		assertEquals("Reloading " + PAGE, ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		// Reloading also shows exactly one ad.
		assertEquals(1, AdCalls("showAd"));
	}

	@Test
	public void SmsCarriesTitleAndUrl() {
		activity.findViewById(R.id.ibtnSms).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		// The body is the page title, a blank line, then the current URL.
		assertEquals(webView.getTitle() + "\n\n" + PAGE, sms.getStringExtra("sms_body"));
		assertEquals(1, AdCalls("showAd"));
	}

	@Test
	public void SmsWithoutAnSmsAppToastsInsteadOfCrashing() {
		// Starting an activity that nothing resolves now throws, which the SMS button must catch
		// and turn into a toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.ibtnSms).performClick();
		assertEquals("Could not open an SMS app.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void EmailSendsTitleAndUrl() {
		activity.findViewById(R.id.ibtnEmail).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(webView.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(1, AdCalls("showAd"));
	}

	@Test
	public void CopyPutsTheUrlOnTheClipboard() {
		activity.findViewById(R.id.ibtnCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("URL copied to clipboard", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void BackWalksHistoryWithAnAdEveryThirdStepThenCloses() {
		ShadowWebView shadow = shadowOf(webView);
		// History becomes PAGE, /2, /3, /4; three backs walk to PAGE with the ad shown only on the
		// third, and the fourth back closes the activity.
		for (int page = 2; page <= 4; page++) {
			shadow.pushEntryToHistory(PAGE + "/" + page);
		}
		activity.onBackPressed();
		activity.onBackPressed();
		assertEquals(0, AdCalls("showAd"));
		activity.onBackPressed();
		assertEquals(1, AdCalls("showAd"));
		assertEquals(PAGE, webView.getUrl());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void LoadErrorToastsTheDescription() {
		// Calls the client's four-argument error callback directly; only the description reaches
		// the toast, followed by the connection hint.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", LINK);
		assertEquals("net::ERR_NAME_NOT_RESOLVED. Please check your Internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void HidesTheActionBar() {
		assertFalse(activity.getActionBar().isShowing());
	}

	@Test
	public void PauseAndResumeReachTheAd() {
		controller.pause();
		assertEquals(1, AdCalls("onPause"));
		controller.resume();
		// Two, since setup() already resumed the activity once.
		assertEquals(2, AdCalls("onResume"));
	}
}
