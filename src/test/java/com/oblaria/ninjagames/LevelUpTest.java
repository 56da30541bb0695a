/*
 * Seeds a save with nine story levels won at three stars each and 100 coins, then uses the map's
 * level bar and upgrade button with real taps. The test checks the ninja level, the coin balance
 * and which shop panels are showing. The first upgrade is paid from the saved coins. The second
 * upgrade finds too few coins, so it opens the shop instead and leaves the level and the balance
 * unchanged.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ninja level rises with enough stars and coins, which are paid; short of coins the shop's coin tab opens. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {
	@Test
	public void levelRisesWhenPaidElseTheCoinShopOpens () {
		GameHost host = new GameHost().save(9, true, 100);
		// The stars go straight into the game's own preferences file before start(), so they are
		// in place when the game loads its save.
		SharedPreferences.Editor stars = host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < 9; i++)
			stars.putInt("xuanguanXingNumber" + i, 3);
		stars.commit();
		host.start();
		StoryModeScreen map = host.openMap();
		host.tap(map.stage, ((Group)GameHost.field(map, "levelGroup")).getChildren().first()); // the level bar
		host.seconds(0.5f);
		host.back(); // the first opening shows what levels give: Back closes it
		host.seconds(0.5f);
		Actor upgrade = GameHost.field(map, "upgadeGroup");
		host.tap(map.stage, upgrade);
		host.seconds(1);
		assertEquals(1, MyGame.LEVEL);
		// The expected balance is computed from UPDATE_LEVEL_VALUE[0], so the test follows any
		// change to the first step's price.
		assertEquals(100 - Constants.UPDATE_LEVEL_VALUE[0], MyGame.coinNumber);

		// 27 stars are enough for level 2, 60 coins are not: the shop opens on its coin tab
		assertFalse(map.shopGroup.isVisible());
		host.tap(map.stage, upgrade);
		host.seconds(1);
		// The level and the balance are both unchanged: a refused upgrade charges nothing.
		assertEquals(1, MyGame.LEVEL);
		assertEquals(100 - Constants.UPDATE_LEVEL_VALUE[0], MyGame.coinNumber);
		assertTrue(map.shopGroup.isVisible());
		// Of the shop's tabs, only the coin tab is shown; the role tab stays hidden.
		assertTrue(((Group)GameHost.field(map, "shopCoinGroup")).isVisible());
		assertFalse(((Group)GameHost.field(map, "shopRoleGroup")).isVisible());
	}
}
