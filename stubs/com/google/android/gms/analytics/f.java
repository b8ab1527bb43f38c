// Stand-in for Google Analytics' hit builders (shipped as f); c builds a screen-view hit.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class f {

	public static class c {

		public Map<String, String> a() {
			return Collections.singletonMap("hitType", "screenview");
		}
	}
}
