/*
 * Plays level 38 with ninja 2 saved as the chosen ninja, so its hint can be used first. A
 * slingshot pull then launches the ninja, height gives the first star, and with no further jump he
 * falls to the revive offer.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 38 (Jump jump jump!, difficulty 1): the hint runs its time out; a slingshot pull launches the ninja; height scores; a fall ends. */
@RunWith(RobolectricTestRunner.class)
public class TiaoTest {
	@Test
	public void pullAndReleaseJumpsToTheFirstStarThenAFallOffersARevive () {
		GameHost host = new GameHost().save(38, true, 1000);
		// The choice is written to the "ninja1" preferences before start(), so the game finds it
		// in the save at launch.
		host.activity.getSharedPreferences("ninja1", 0).edit().putInt("bob_is", 2).commit(); // ninja 2: a free hint
		GameScreen screen = host.start().openLevel(38);
		World world = ((TiaoScreen)screen).world;
		host.running(screen);
		assertEquals(World.BobState.idle, world.bobState);
		assertEquals(0, world.score);

		// The hint turns obstacles near the ninja into coins for its 5 s, then ends and its bar goes.
		host.tap(screen.stage, screen.buff1Image);
		// tishiTime is above zero while the hint runs and below zero after it ends, when the bar
		// group must also be hidden.
		host.until(() -> world.tishiTime > 0, 2);
		host.until(() -> world.tishiTime < 0 && !screen.daojuTimeGroup.isVisible(), 7);

		// Pull down 300 px (and 2 px sideways: a purely vertical pull counts as no pull) and let go.
		host.down(240, 300);
		host.drag(240, 300, 238, 600, 20);
		// Still idle during the drag: the launch must happen only on release.
		assertEquals(World.BobState.idle, world.bobState);
		host.up(238, 600);
		host.frames(2);
		assertEquals(World.BobState.up, world.bobState);
		assertTrue(world.bob.vecolity.y > 0);

		// 10 m (aim_score[0]) is 200 units above the start: the first star.
		host.until(() -> screen.winNumber == 1, 3);
		assertTrue(world.score >= 10);

		// No further jump: after the slow fall the ninja drops below the view.
		host.until(() -> screen.fuhuoGroup.isVisible(), 10);
		// The fall ends in state death0, and winNumber stays at the single star from the jump.
		assertEquals(World.BobState.death0, world.bobState);
		assertFalse(screen.isLived);
		assertEquals(1, screen.winNumber);
	}
}
