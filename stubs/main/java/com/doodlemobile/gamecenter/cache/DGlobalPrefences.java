/*
 * Stand-in for the Doodle Mobile SDK's DGlobalPrefences (name spelled as the callers use it): written from this
 * project's callers (DoodleGame, StoryModeScreen, BaseScreen); not the vendor's code.
 *
 * Daily-bonus rule. Times are seconds that already include the zone offset (DoodleGame adds
 * GetTimeZoneOffsetSecond), so a day is floor(time / 86400). SetBonusDay(time) records that day as claimed.
 * GetBonusDayCount(time) returns -1 when the recorded day is time's day (claimed today), else 0 (a bonus is due).
 * It never returns 1..6: the callers turn 0 into (bonusCount1 + 1) % 7 from the game's own saved claim counter,
 * and SetBonusDay is not told which day was claimed, so leaving the day to that counter keeps the two from
 * disagreeing. The claimed day is kept in the SharedPreferences "DGlobalPrefences" of the context Platform.onCreate
 * captured (so it survives restarts); without one, in memory only.
 */
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

public class DGlobalPrefences {
	private static final long DAY = 24 * 60 * 60;
	private static final String KEY = "bonusDay";
	public static long serverTime;
	/** Set by Platform.onCreate. */
	public static Context context;
	private static long claimedDay = Long.MIN_VALUE;

	public static long GetTimeZoneOffsetSecond() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}

	public static int GetBonusDayCount(long time) {
		long last = context == null ? claimedDay : prefs().getLong(KEY, Long.MIN_VALUE);
		return last == Math.floorDiv(time, DAY) ? -1 : 0;
	}

	public static void SetBonusDay(long time) {
		claimedDay = Math.floorDiv(time, DAY);
		if (context != null) {
			prefs().edit().putLong(KEY, claimedDay).commit();
		}
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE);
	}
}
