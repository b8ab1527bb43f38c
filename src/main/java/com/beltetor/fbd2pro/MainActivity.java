/*
 * Home screen that turns taps into browsing requests: each of the four buttons and the home frame
 * starts WebViewActivity with an address in the intent data, either typed into the text field or
 * fixed per button. The full-screen choice is held in the fullScreen field and mirrored to the
 * "savedFS" preference, so onCreate restores it from the preference and the menu toggle changes
 * both together. onCreate must run before onResume, because it fetches the tracker that onResume
 * uses. It also shows a Snackbar when the launching intent carries extras with fromWeb set and
 * error at 0.
 */
package com.beltetor.fbd2pro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.a.d;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;
import com.beltetor.fbd2pro.Utils.AnalyticsApplication;
import com.beltetor.fbd2pro.Utils.CacheCleaner;
import com.beltetor.fbd2pro.Utils.PreferenceHelper;

public class MainActivity extends d implements OnClickListener {
   
	private FrameLayout homeFrame;
	private EditText urlInput;
	private Button goButton;
	private Button facebookButton;
	private Button youtubeButton;
	private Button twitterButton;
	private TextView marqueeText;
	boolean fullScreen=false;
	private i tracker;
	
	@Override
	public void onClick(View v) {
		// One listener serves all four buttons and the frame, all registered in onCreate, so the
		// clicked view's id decides which address is opened.
		switch (v.getId()) {
		case R.id.goButton:
			Intent intent1 = new Intent(this,WebViewActivity.class);
			String url = urlInput.getText().toString();
			if ((url.contains("http://") || url.contains("https://")) && url.length()>8)
			{
			intent1.setData(Uri.parse(url));
			startActivity(intent1);
			} else {
				Toast.makeText(this, "Wrong URL", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.fbButton:
			Intent intent2 = new Intent(this,WebViewActivity.class);
			intent2.setData(Uri.parse("https://www.facebook.com"));
			startActivity(intent2);
			break;
		case R.id.ytButton:
			Intent intent3 = new Intent(this,WebViewActivity.class);
			intent3.setData(Uri.parse("http://www.youtube.com/?app=desktop"));
			startActivity(intent3);
			break;
		case R.id.twiButton:
			Intent intent4 = new Intent(this,WebViewActivity.class);
			intent4.setData(Uri.parse("https://twitter.com/?app=desktop"));
			startActivity(intent4);
			break;
		case R.id.frameLayout:
			Intent intent5 = new Intent(this,WebViewActivity.class);
			intent5.setData(Uri.parse("http://www.appvendor.example"));
			startActivity(intent5);
			break;		
		default:
			break;
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		homeFrame=findViewById(R.id.frameLayout);
		urlInput=findViewById(R.id.editText);
		goButton=findViewById(R.id.goButton);
		facebookButton=findViewById(R.id.fbButton);
		youtubeButton=findViewById(R.id.ytButton);
		twitterButton=findViewById(R.id.twiButton);
		marqueeText = findViewById(R.id.marqueeText);
		
		
		// The preference defaults to not full screen. Each branch adds one window flag and clears
		// the opposing one, so the two flags are never left on together.
		if (PreferenceHelper.getBoolean(this, "savedFS", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			fullScreen=true;
		} else {
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			fullScreen=false;
		}
		
		// getExtras returns null for a plain launch, so the Snackbar check runs only when the
		// starting intent passed extras.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing "error" key reads as 0 and a missing "fromWeb" key as false, so the
			// message appears only when fromWeb was set to true explicitly.
			int error = extras.getInt("error");
			boolean fromWeb = extras.getBoolean("fromWeb");
			if (error == 0 && fromWeb){
				 Snackbar.make(findViewById(R.id.main_layout),
	                        "Not found : "+extras.getString("urlName"), Snackbar.LENGTH_LONG)
	                        .a();
			}
		}
		goButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		youtubeButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		homeFrame.setOnClickListener(this);
		
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// onResume uses this field on every resume, so it has to be assigned here before that
		// first call.
		tracker = application.getTracker();			
		
		marqueeText.setSelected(true);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.rateMain)
		{
			//Get a marketplace URI for the package name.
			   Uri marketUri = Uri.parse("market://details?id=" + getPackageName());

			//Create a new intent to view the URI
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);  // start the marketplace
			// Returning true marks the event as handled, so the superclass is not consulted for
			// this item.
			return true;
		}
		
		if (id == R.id.exitMain)
		{			
			// The cache is cleared before the home screen is brought forward. The activity is not
			// finished here, so it stays in its task.
			CacheCleaner.clearCache(this);
			
			// Go to the home screen
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}	
		
		if (id == R.id.action_fullScreenMain) {
			// The current field value picks the branch. The preference write keeps the next
			// onCreate in step with the choice made here.
			if (fullScreen) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				fullScreen=false;
				PreferenceHelper.putBoolean(this, "savedFS", false);
			} else {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				fullScreen=true;
				PreferenceHelper.putBoolean(this, "savedFS", true);
			}
				return true;
		}
		
		if (id == R.id.gplus){
			
			//Get the URI of the community page.
			Uri gplusUri = Uri.parse("https://plus.google.com/communities/100000000000000000000");
			
			//Create a new intent to view the URL
			Intent gplusIntent = new Intent(Intent.ACTION_VIEW, gplusUri);
			startActivity(gplusIntent);
		}
		
		// Every path that did not return true above ends here, including the exit and community
		// items after they start their intents.
		return super.onOptionsItemSelected(item);
	}
	
	
@Override
protected void onResume() {
    super.onResume();

    // Set screen name.
    Log.i("FBD2Pro.MainActivity", "Setting screen name: " + getLocalClassName());
    // The label joins a fixed prefix with the activity name returned by getLocalClassName.
    tracker.a("Image~" + getLocalClassName());

    // Send a screen view.
    tracker.a(new f.c().a());
}

}
