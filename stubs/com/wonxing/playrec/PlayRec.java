// Stand-in for the screen-recording SDK (PlayRec): records nothing.
package com.wonxing.playrec;

import android.app.Activity;

public class PlayRec {
	public static void init(Activity activity, String appKey, Object listener) {
	}

	public static void exit() {
	}
}
