/*
 * Stand-in for Flurry analytics' FlurryAgent: written from this project's callers; not the vendor's code.
 * Logs only; nothing is sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent(stand-in)";

	public static void logEvent(String event, Map<String, String> params) {
		Log.i(TAG, event + " " + params);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}
}
