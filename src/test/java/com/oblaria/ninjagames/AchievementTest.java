/*
 * Plays the achievement panel through GameHost. It saves a game with ninja 1 also owned, taps row
 * 22's claim button twice, and checks coins, the claimed tier and the row's labels after each tap.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An achievement whose target is reached (two ninjas owned) is claimed once; its row moves to the next tier. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
	@Test
	public void aReachedRowIsClaimedOnceAndShowsTheNextTier () {
		GameHost host = new GameHost().save(1, true, 100);
		// Owning ninja 1 besides the always-owned ninja 0 makes two ninjas, which reaches row 22's
		// first target.
		host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit().putBoolean("isLockedInBob1", false).commit();
		host.start();
		StoryModeScreen map = host.openMap();
		// Opens the achievements panel from the map.
		host.tap(map.stage, (Actor)GameHost.field(map, "jiangbeiGroup"));
		host.seconds(1);
		Image[] claim = GameHost.field(map, "toumingImage");
		host.tap(map.stage, claim[22]);
		host.seconds(1);
		// Rewards sit three tiers per row, so row 22's first tier is index 66 and its second is
		// 67.
		assertEquals(100 + Constants.achievedReward[22 * 3], MyGame.coinNumber);
		assertEquals(1, MyGame.achievedIndex[22]);
		assertEquals(Constants.achievedAimString[22 * 3 + 1], ((Label[])GameHost.field(map, "achMission"))[22].getText().toString());
		assertEquals("" + Constants.achievedReward[22 * 3 + 1], ((Label[])GameHost.field(map, "achCoinLabel"))[22].getText().toString());
		// The progress label pairs the two owned ninjas with the next tier's aim.
		assertEquals("2/" + Constants.achievedAimValue[22 * 3 + 1], ((Label[])GameHost.field(map, "chengjiuLabel"))[22].getText().toString());
		assertTrue(((Image[])GameHost.field(map, "achYingyingImage"))[22].isVisible());

		// the next tier is not reached: a second tap pays nothing
		host.tap(map.stage, claim[22]);
		// The coins and the tier must be unchanged after this tap.
		host.seconds(1);
		assertEquals(100 + Constants.achievedReward[22 * 3], MyGame.coinNumber);
		assertEquals(1, MyGame.achievedIndex[22]);
	}
}
