/*
 * Stand-in for the Doodle Mobile SDK's Platform (ads, server time): written from this project's callers
 * (DoodleGame, DengruScreen, StoryModeScreen, GameScreen, ...); not the vendor's code. No ad ever shows.
 * Message codes as the callers use them: 2 more games, 5 show banner, 6 hide banner, 8 rate, 9 full-screen ad,
 * 16 close small full-screen ad, 17 exit ad (obj = Boolean). Test hook: `messages`, the codes received so far.
 * The server-time listener is answered at once (when set, and again on onResume) with this machine's clock in seconds.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Platform {
	private static final String TAG = "Platform(stand-in)";
	/** Test hook: every message code the handler has received, in order. */
	public static final List<Integer> messages = Collections.synchronizedList(new ArrayList<Integer>());
	private static Handler handler;
	private static Resources.GetServerTimeListener serverTimeListener;

	public static synchronized Handler getHandler(Activity activity) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					messages.add(msg.what);
					Log.i(TAG, "message " + msg.what + ": " + meaning(msg.what) + (msg.obj != null ? " obj=" + msg.obj : "") + " (no ad shown)");
				}
			};
		}
		return handler;
	}

	private static String meaning(int what) {
		switch (what) {
		case 2: return "more games";
		case 5: return "show banner";
		case 6: return "hide banner";
		case 8: return "rate the game";
		case 9: return "full-screen ad";
		case 16: return "close small full-screen ad";
		case 17: return "exit ad";
		default: return "unknown";
		}
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static void setFull_Admob_ID(String id) {
		Log.i(TAG, "setFull_Admob_ID " + id);
	}

	public static void onCreate(Activity activity, boolean a, boolean b) {
		DGlobalPrefences.context = activity.getApplicationContext();
		Log.i(TAG, "onCreate " + a + " " + b);
	}

	public static void onStart() { Log.i(TAG, "onStart"); }
	public static void onPause() { Log.i(TAG, "onPause"); }
	public static void onResume() { Log.i(TAG, "onResume"); answerServerTime(); }
	public static void onStop() { Log.i(TAG, "onStop"); }
	public static void onDestroy() { Log.i(TAG, "onDestroy"); }

	public static void setGetServerTimeListener(Resources.GetServerTimeListener l) {
		serverTimeListener = l;
		answerServerTime();
	}

	private static void answerServerTime() {
		if (serverTimeListener != null) {
			serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
		}
	}

	public static void setFullScreenTaskBeginListener(Resources.FullScreenTaskBeginListener l) {}
	public static void setGetFullScreenResultListener(Resources.GetFullScreenResultListener l) {}
	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener l) {}
	public static void setFullScreenClickListener(Resources.FullScreenClickListener l) {}
	public static void setAdmobFullCloseListener(Resources.AdmobFullCloseListener l) {}
	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener l) {}
}
