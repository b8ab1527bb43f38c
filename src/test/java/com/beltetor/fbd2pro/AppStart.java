/*
 * Resolves the app's launcher activity through the package manager and runs it under Robolectric
 * up to resume. It then walks the window's view tree depth-first, printing each text view's text,
 * or its hint when the text is empty.
 */
package com.beltetor.fbd2pro;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The app's start in its host: launches the launcher activity and prints its screen's texts.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.beltetor.fbd2pro");
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		System.out.println(name);
		print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// A view with neither text nor hint prints null.
			System.out.println(text.length() > 0 ? text.getText() : text.getHint());
		}
		// The loop condition fails at once for views that are not groups, so leaves are never
		// cast.
		for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
			print(((ViewGroup) view).getChildAt(k));
		}
	}
}
