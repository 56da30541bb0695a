/*
 * Plays two swings of level 11 in the same World. The first tap is timed by rope length, lands on
 * the second platform and gives a point and a star. On the next platform an immediate tap falls
 * short and brings the revive offer, and the score stays 1 through the fall.
 */
package com.oblaria.ninjagames.shengsuo;

import static org.junit.Assert.assertEquals;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 11 (swing forward): the ninja backs away, a tap swings him on the rope and he lets go over the next platform. */
@RunWith(RobolectricTestRunner.class)
public class ShengsuoTest {
	@Test
	public void aTimelyTapLandsForAStarAnEarlyOneFalls () {
		GameHost host = new GameHost().save(11, true, 1000).start();
		GameScreen screen = host.openLevel(11);
		host.running(screen);
		World world = ((ShengsuoScreen)screen).world;
		host.until(() -> world.bobState == World.BobState.back, 10);
		// Tap once the rope (ninja to the platform's right edge) is as long as the swing to the next platform needs.
		Taizi from = world.taizis.get(0), to = world.taizis.get(1);
		// The anchor is the first platform's right edge: its x plus half of number blocks of
		// wumuRegion's width plus WUYAN_DELTA, e.g. 2 blocks of 60 at x 100 with a delta of 10
		// give 170.
		float anchor = from.x + from.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f + World.WUYAN_DELTA;
		float rope = world.getLen();
		// getLen is read once, so the wait ends when the ninja has backed away from the anchor by
		// at least that length.
		host.until(() -> anchor - world.bob.position.x >= rope, 10);
		host.tap(240, 400);
		host.until(() -> world.bobState == World.BobState.walk, 5);
		// He must land within half the second platform's width plus DELTA of its x, that is, on
		// it.
		assertEquals(to.x, world.bob.position.x, to.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f + World.DELTA);
		assertEquals(1, world.score);
		host.until(() -> screen.winNumber == 1, 2);
		// Next platform: a tap at once gives a rope too short to reach it; the ninja falls, then the revive offer.
		host.until(() -> world.bobState == World.BobState.back, 10);
		host.tap(240, 400);
		host.until(() -> world.bobState == World.BobState.death, 5);
		host.until(() -> screen.fuhuoGroup.isVisible(), 3);
		assertEquals(1, world.score);
	}
}
