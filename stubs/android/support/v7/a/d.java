// Stand-in for the support library's activity base class: the app calls only Activity's members.
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {
}
