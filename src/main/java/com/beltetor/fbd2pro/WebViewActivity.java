/*
 * Shows the address from the launching intent's data in a WebView set up from the stored desktop
 * mode. A main-page load error sends the user back to MainActivity with the failing address and
 * closes this screen. The settings menu passes the current address to SettingsActivity, which
 * reopens it after saving.
 */
package com.beltetor.fbd2pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetor.fbd2pro.Utils.PreferenceHelper;

public class WebViewActivity extends d {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// Stored by SettingsActivity: 0 Lite, 1 Full (desktop width, zoomed out to fit), 2 Mobile.
		int desktopMode = PreferenceHelper.getInt(this, "savedDesktopPos", 1);
		// Lite and Full both report a desktop Linux browser; only Full also widens the viewport,
		// so Lite keeps phone width.
		if (desktopMode != 2) {
			settings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
		}
		if (desktopMode == 1) {
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
		}

		// Keeps links inside; this callback comes for the main page only.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
				// The tests show MainActivity turning these extras into a Not found notice naming
				// this address.
				intent.putExtra("fromWeb", true);
				intent.putExtra("urlName", failingUrl);
				startActivity(intent);
				// Finishing drops the failed page from the back stack, so Back from home does not
				// return to it.
				finish();
			}
		});
		webView.loadUrl(getIntent().getDataString());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_web, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settingsWeb) {
			Intent intent = new Intent(this, SettingsActivity.class);
			// getUrl is the page now shown, which can differ from the launch address after
			// following links.
			intent.setData(Uri.parse(webView.getUrl()));
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
