/*
 * Robolectric tests of how the stored desktop mode shapes WebViewActivity's settings, how
 * SettingsActivity saves or discards a mode and reopens the address, the return home after a load
 * error, and cache clearing. Robolectric gives each test empty preferences, so the default mode
 * applies unless a test stores one.
 */
package com.beltetor.fbd2pro;

import static com.beltetor.fbd2pro.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.Spinner;
import com.beltetor.fbd2pro.Utils.PreferenceHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	static final String URL = "http://example.com/page";

	static WebView open(String url) {
		WebViewActivity web = launch(WebViewActivity.class, new Intent().setData(Uri.parse(url)));
		// The activity sets the WebView itself as its content view, so it is the only child of
		// android.R.id.content.
		return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsTheAddressInFullDesktopModeByDefault() {
		WebView page = open(URL);
		WebSettings settings = page.getSettings();
		// Shows loadUrl received the intent's data unchanged.
		assertEquals(URL, shadowOf(page).getLastLoadedUrl());
		assertNotNull(shadowOf(page).getWebViewClient());
		assertTrue(settings.getJavaScriptEnabled() && settings.getUseWideViewPort() && settings.getLoadWithOverviewMode());
		assertTrue(settings.getUserAgentString().contains("X11"));
	}

	@Test
	public void mobileModeKeepsTheWebViewsOwnSettings() {
		// Stored before open, so onCreate reads mode 2.
		PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "savedDesktopPos", 2);
		WebSettings settings = open(URL).getSettings();
		// One false covers all three checks, proving none of the desktop changes were made.
		assertFalse(settings.getUserAgentString().contains("X11") || settings.getUseWideViewPort() || settings.getLoadWithOverviewMode());
	}

	@Test
	public void settingsMenuOpensSettingsAtTheShownAddress() {
		// The WebView's context is the activity that built it.
		Activity web = (Activity) open(URL).getContext();
		web.onOptionsItemSelected(new RoboMenuItem(R.id.settingsWeb));
		assertEquals(URL + "#Intent;component=com.beltetor.fbd2pro/.SettingsActivity;end", started(web));
	}

	@Test
	public void aPageThatFailsToLoadReturnsHomeWithTheNotice() {
		WebView page = open(URL);
		// The shadow returns the client the activity installed, so this call acts like a failed
		// host lookup of the page.
		shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "lookup failed", URL);
		Activity web = (Activity) page.getContext();
		assertTrue(web.isFinishing());
		Intent home = shadowOf(web).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Launching home with the intent WebViewActivity built proves it carries what MainActivity
		// needs for the notice.
		launch(MainActivity.class, home);
		assertEquals("Not found : " + URL, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveStoresTheChosenModeAndReopensTheAddressInIt() {
		SettingsActivity settings = launch(SettingsActivity.class, new Intent().setData(Uri.parse(URL)));
		Spinner modes = settings.findViewById(R.id.spinnerDesktopMode);
		// With nothing stored, the spinner shows Full, matching WebViewActivity's default of 1.
		assertEquals("Full", modes.getSelectedItem());
		modes.setSelection(0);
		settings.findViewById(R.id.saveButton).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(URL + WEB, started(settings));
		// Index 0, Lite, keeps the desktop agent but neither wide-viewport setting.
		WebSettings lite = open(URL).getSettings();
		assertTrue(lite.getUserAgentString().contains("X11"));
		assertFalse(lite.getUseWideViewPort() || lite.getLoadWithOverviewMode());

		// Opened without an address, Save falls back to a fixed home page; the spinner shows that
		// the first save stored index 0.
		SettingsActivity again = launch(SettingsActivity.class, null);
		assertEquals("Lite", ((Spinner) again.findViewById(R.id.spinnerDesktopMode)).getSelectedItem());
		again.findViewById(R.id.saveButton).performClick();
		assertEquals("http://facebook.com" + WEB, started(again));
	}

	@Test
	public void cancelClosesAndStoresNothing() {
		SettingsActivity settings = launch(SettingsActivity.class, null);
		((Spinner) settings.findViewById(R.id.spinnerDesktopMode)).setSelection(2);
		settings.findViewById(R.id.cancelButton).performClick();
		assertTrue(settings.isFinishing());
		// contains checks for the key itself, so any write at all, even of the default, would fail
		// here.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).contains("savedDesktopPos"));
	}

	@Test
	public void clearCacheEmptiesTheCacheFolder() throws Exception {
		SettingsActivity settings = launch(SettingsActivity.class, null);
		new File(settings.getCacheDir(), "page").createNewFile();
		settings.findViewById(R.id.clearCacheButton).performClick();
		assertEquals(0, settings.getCacheDir().list().length);
		// The toast confirms the button ran and the folder listing shows it emptied the cache.
		assertEquals("App cache cleared.", ShadowToast.getTextOfLatestToast());
	}
}
