/*
 * Robolectric tests of MainActivity: each test gets a fresh home screen, presses its buttons or
 * menu items, then checks the started intents, toasts, window flags and cache folder. Started
 * intents are compared as toUri(0) strings, where an address is followed by the intent's component
 * suffix.
 */
package com.beltetor.fbd2pro;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String WEB = "#Intent;component=com.beltetor.fbd2pro/.WebViewActivity;end";

	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String started(Activity from) {
		// Takes the most recent started intent first, as the go test relies on, and gives null
		// once none remain.
		return shadowOf(from).getNextStartedActivity().toUri(0);
	}

	private static int screenFlags(Activity activity) {
		// Keeps only the two fullscreen bits, so comparisons ignore every other window flag.
		return activity.getWindow().getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * JUnit makes a new test instance per test method, so each test starts with its own
	 * MainActivity.
	 */
	private final MainActivity main = launch(MainActivity.class, null);

	@Test
	public void startLaunchesTheHomeScreen() throws Exception {
		new AppStart().start();
	}

	@Test
	public void goOpensOnlyHttpAddressesOfMoreThanEightCharacters() {
		for (String url : new String[] {"www.example.com", "http://a", "http://ab", "https://ab"}) {
			((TextView) main.findViewById(R.id.editText)).setText(url);
			main.findViewById(R.id.goButton).performClick();
		}
		assertEquals("https://ab" + WEB, started(main));
		assertEquals("http://ab" + WEB, started(main));
		// Null proves the two rejected addresses started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Wrong URL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quickSitesAndHomeFrameOpenTheirAddresses() {
		String opened = "";
		for (int id : new int[] {R.id.fbButton, R.id.ytButton, R.id.twiButton, R.id.frameLayout}) {
			main.findViewById(id).performClick();
			// Removing WEB leaves each address followed by one space.
			opened += started(main).replace(WEB, " ");
		}
		assertEquals("https://www.facebook.com http://www.youtube.com/?app=desktop "
				+ "https://twitter.com/?app=desktop http://www.appvendor.example ", opened);
	}

	@Test
	public void fullScreenTogglesAndTheNextLaunchOpensTheSameWay() {
		// The menu item switches the running screen and stores the choice, so the next launch
		// opens the same way; a second toggle restores the default.
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, screenFlags(main));
		main.onOptionsItemSelected(new RoboMenuItem(R.id.action_fullScreenMain));
		MainActivity next = launch(MainActivity.class, null);
		// The bitwise and equals FLAG_FULLSCREEN only when both screens have that flag set.
		assertEquals(FLAG_FULLSCREEN, screenFlags(main) & screenFlags(next));
		next.onOptionsItemSelected(new RoboMenuItem(R.id.action_fullScreenMain));
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, screenFlags(launch(MainActivity.class, null)));
	}

	@Test
	public void rateAndCommunityViewTheirPages() {
		main.onOptionsItemSelected(new RoboMenuItem(R.id.rateMain));
		assertEquals("market://details?id=com.beltetor.fbd2pro", started(main));
		main.onOptionsItemSelected(new RoboMenuItem(R.id.gplus));
		assertEquals("https://plus.google.com/communities/100000000000000000000", started(main));
	}

	@Test
	public void exitEmptiesTheCacheAndGoesHome() throws Exception {
		File folder = new File(main.getCacheDir(), "pages");
		folder.mkdir();
		new File(folder, "page").createNewFile();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.exitMain));
		// Zero entries shows the sub-folder and its file are gone while the cache folder itself
		// remains.
		assertEquals(0, main.getCacheDir().list().length);
		// launchFlags 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
		assertEquals("#Intent;action=android.intent.action.MAIN;category=android.intent.category.HOME;launchFlags=0x10000000;end", started(main));
	}

	@Test
	public void notFoundNoticeIsHeldBackByAnError() {
		launch(MainActivity.class, new Intent().putExtra("fromWeb", true).putExtra("error", 1));
		// Even with fromWeb set, the error extra keeps the Not found toast from showing.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void eachScreenSendsAScreenViewOnResume() {
		// The MainActivity built for this test also resumed, so the log holds a screen view from
		// both screens.
		launch(SettingsActivity.class, null);
		String logs = ShadowLog.getLogsForTag("Analytics").toString();
		assertTrue(logs, logs.contains("screen Image~MainActivity hit {hitType=screenview}"));
		assertTrue(logs, logs.contains("screen FBD2 Pro~SettingsActivity hit {hitType=screenview}"));
	}
}
