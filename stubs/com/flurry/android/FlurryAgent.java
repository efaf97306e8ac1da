/*
 * Stand-in for the Flurry analytics service, which is not rebuilt here: it only writes each
 * event's name to the Android log.
 */
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
	public static void logEvent(String eventName) {
		Log.i("FlurryAgent", eventName);
	}
}
