// Stand-in for the design library's Snackbar: a() shows the message in a toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {

	public static final int LENGTH_LONG = Toast.LENGTH_LONG;

	private Toast toast;

	public static Snackbar make(View view, CharSequence text, int duration) {
		Snackbar snackbar = new Snackbar();
		snackbar.toast = Toast.makeText(view.getContext(), text, duration);
		return snackbar;
	}

	public void a() {
		toast.show();
	}
}
