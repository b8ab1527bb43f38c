/*
 * Builds the tracker on the first getTracker call; the method is synchronized, so threads racing
 * that first call still share one instance.
 */
package com.beltetor.fbd2pro.Utils;

import android.app.Application;

import com.google.android.gms.analytics.i;

// The app's Application class: it holds the one tracker that every screen reports to.
public class AnalyticsApplication extends Application {

	private i tracker;

	public synchronized i getTracker() {
		if (tracker == null) {
			tracker = new i();
		}
		return tracker;
	}
}
