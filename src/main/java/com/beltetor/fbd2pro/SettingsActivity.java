/*
 * Settings screen that picks a desktop mode from a spinner, saves it as an int under
 * "savedDesktopPos", and then reopens WebViewActivity on the address it was launched with. The
 * same int is written from the spinner's text but read back as the spinner's position, so the item
 * order and the number mapping must agree. Cancel only closes the screen, and the cache button
 * clears the cache while staying on it.
 */
package com.beltetor.fbd2pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;
import com.beltetor.fbd2pro.Utils.AnalyticsApplication;
import com.beltetor.fbd2pro.Utils.CacheCleaner;
import com.beltetor.fbd2pro.Utils.PreferenceHelper;

public class SettingsActivity extends d {

	private Spinner desktopModeSpinner;
	private Button saveButton;
	private Button cancelButton;
	private Button clearCacheButton;
	private i tracker;
	/**
	 * Starts at 1, which is the Full mode, and also serves as the fallback position when nothing
	 * has been saved.
	 */
	private int desktopMode=1;
	private String targetUrl=null;

	private void saveDesktopMode() {		

		String item = desktopModeSpinner.getSelectedItem().toString();

		// Maps the spinner text to 0, 1 or 2. Any other text leaves desktopMode at its previous
		// value, which is 1 unless changed earlier in this instance, and that value is saved
		// instead.
		if (item.equals("Lite")) {
			desktopMode = 0;
		} else if (item.equals("Full")) {
			desktopMode = 1;
		} else if (item.equals("Mobile")) {
			desktopMode = 2;
		}
		PreferenceHelper.putInt(SettingsActivity.this, "savedDesktopPos",desktopMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		Uri data = getIntent().getData();
		// Without launch data the screen uses a fixed address, so Save always has a page to open.
		if (data!=null) {
			targetUrl = data.toString();
		} else {
			targetUrl="http://facebook.com";
			}
		
		desktopModeSpinner = findViewById(R.id.spinnerDesktopMode);
		saveButton = findViewById(R.id.saveButton);
		cancelButton = findViewById(R.id.cancelButton);
		clearCacheButton = findViewById(R.id.clearCacheButton);		
		
		int desktopModePos = PreferenceHelper.getInt(this, "savedDesktopPos", desktopMode);

		// The saved number is used directly as a position: 2 selects the third entry, which must
		// be Mobile for the mapping in saveDesktopMode to round-trip.
		desktopModeSpinner.setSelection(desktopModePos);

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				saveDesktopMode();				
				Intent intent = new Intent(getApplicationContext(),WebViewActivity.class);
				intent.setData(Uri.parse(targetUrl));
				startActivity(intent);
				// Finishing after starting the web screen means Back does not return to settings.
				finish();
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
									
				finish();
			}
		});
		
		clearCacheButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CacheCleaner.clearCache(getApplicationContext());
				Toast.makeText(getApplicationContext(), "App cache cleared.", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		tracker = application.getTracker();
	}
	
@Override
protected void onResume() {
    super.onResume();
    tracker.a("FBD2 Pro~"+getLocalClassName());
    tracker.a(new f.c().a());        
}

}
