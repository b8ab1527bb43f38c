// Stand-in for Google Analytics' tracker (shipped as i): logs each hit instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class i {

	private String screenName;

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.i("Analytics", "screen " + screenName + " hit " + hit);
	}
}
