/*
 * Drives the daily bonus popup through GameHost. lastClaim rewrites the saved claim count and
 * backdates the last claim day before start. claimDue then opens the map, checks that only the due
 * row is marked and taps it twice. The test claims one day, checks that nothing more is due that
 * day, and then relaunches on a later day with the doubling ninja.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily bonus popup on the map, with this machine's clock as the server time. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
	/** The saved game: `claims` days claimed so far, the last one `daysAgo` days ago; ninja 1 owned or not. */
	static void lastClaim (GameHost host, int claims, int daysAgo, boolean ninja1) {
		// The count is stored one below the claims made, matching the -1 that GameHost.save writes
		// for none. For example, 3 claims store 2, so day index 3 is due next.
		host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit()
			.putInt("bonusCount1", claims - 1).putBoolean("isLockedInBob1", !ninja1).commit();
		SharedPreferences bonus = host.activity.getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE);
		// bonusDay is a local day number, so subtracting daysAgo moves the last claim that many
		// days back from the day save stored.
		bonus.edit().putLong("bonusDay", bonus.getLong("bonusDay", 0) - daysAgo).commit();
	}

	/** Opens the map, waits for the popup and claims the row of the day that is due; returns the coins gained. */
	static int claimDue (GameHost host, int day) {
		StoryModeScreen map = host.openMap();
		host.seconds(1);
		assertTrue(((Group)GameHost.field(map, "daliyBoundsGroup")).isVisible());
		for (int i = 0; i < 7; i++)
			assertEquals(i == day, map.BounsImage0[i].isVisible());
		int before = MyGame.coinNumber;
		host.tap(map.stage, map.dayGroup[day]);
		host.seconds(2);
		assertTrue(map.bounsGouImages[day].isVisible());
		// The coin difference returned must include only the first tap.
		host.tap(map.stage, map.dayGroup[day]); // a second tap on the claimed row pays nothing
		host.seconds(2);
		return MyGame.coinNumber - before;
	}

	@Test
	public void theDueDayIsClaimedOnceAndPaysItsBonus () {
		GameHost host = new GameHost().save(1, true, 100);
		// Three days claimed, the last one yesterday, so day index 3 is due.
		lastClaim(host, 3, 1, false);
		host.start();
		assertEquals(Constants.DAY_BONUS[3], claimDue(host, 3));
		// The stored count now equals the claimed day's index.
		assertEquals(3, host.game().bonusCount1);

		// claimed today: not due again, the check-mark panel has no row to claim
		StoryModeScreen map = (StoryModeScreen)host.screen();
		// Back closes the popup; the map remains the current screen.
		host.back();
		host.seconds(1);
		assertFalse(((Image)GameHost.field(map, "daliyTishiImage")).isVisible());
		host.tap(map.stage, (Actor)GameHost.field(map, "gouGroup"));
		host.seconds(1);
		int coins = MyGame.coinNumber;
		// With nothing due, tapping the next day's row must pay nothing.
		host.tap(map.stage, map.dayGroup[4]);
		host.seconds(2);
		assertEquals(coins, MyGame.coinNumber);
		for (int i = 0; i < 7; i++)
			assertFalse(map.BounsImage0[i].isVisible());

		// the next day, with the ninja who doubles the daily reward
		host.pause();
		// The new host is built on the same preferences, which hold the count and day written in
		// this test.
		host.controller.destroy();
		host = new GameHost();
		// Four claims, the last one yesterday, with ninja 1 owned, so day index 4 is due.
		lastClaim(host, 4, 1, true);
		host.start();
		assertEquals(2 * Constants.DAY_BONUS[4], claimDue(host, 4));
	}
}
