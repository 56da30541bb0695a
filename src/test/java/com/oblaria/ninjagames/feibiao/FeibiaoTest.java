/*
 * Opens level 43, waits for the ninja to reach the middle, then checks in turn that a swipe throws
 * one dart, a tilt moves him, distance gives the first star and a hit brings the revive offer.
 * Each step starts from the World state left by the one before, so the order matters: the tilt
 * check measures from the middle, and the last step needs him standing still while the enemies
 * aim.
 */
package com.oblaria.ninjagames.feibiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 43 (Ninja rush, difficulty 1): swipe up throws a dart, tilt moves, distance scores, a hit ends. */
@RunWith(RobolectricTestRunner.class)
public class FeibiaoTest {
	@Test
	public void swipeThrowsTiltMovesDistanceGivesAStarThenAHitOffersARevive () {
		GameHost host = new GameHost().save(43, true, 1000).start();
		GameScreen screen = host.openLevel(43);
		World world = ((FeibiaoScreen)screen).world;
		host.running(screen);
		host.until(() -> world.bob.achieved, 5); // the ninja has run in to the middle

		// Swipe up and a little right: one dart flies up to the right.
		int inHand = world.xingNumber;
		host.down(240, 600);
		host.drag(240, 600, 260, 450, 5);
		host.up(260, 450);
		host.frame();
		assertEquals(inHand - 1, world.xingNumber);
		assertEquals(1, world.feibiao1s.size());
		Feibiao1 dart = world.feibiao1s.get(0);
		// The dart must climb and move right faster than the ninja's own run speed for the mode.
		assertTrue(dart.vecolity.y > 0 && dart.vecolity.x > world.bobV[world.modeIs]);

		// Tilt the phone (top edge to the left as the screen reads it): the ninja runs back from the middle.
		host.tilt(2, 0, 9.6f);
		host.seconds(0.3f);
		// Levelling the phone again stops further steering, so the ninja stays where the tilt left
		// him for the check and the steps after.
		host.tilt(0, 0, 9.8f);
		host.frame();
		assertTrue(world.bob.position.x - world.middle < -100);

		// The distance run scores: 30 m (aim_score[0]) is the first star.
		host.until(() -> screen.winNumber == 1, 10);
		assertTrue(world.score >= 30);

		// Standing still, the ninja is hit by the enemies' aimed darts: the revive offer shows.
		host.until(() -> screen.fuhuoGroup.isVisible(), 12);
		assertEquals(World.BobState.death, world.bobState);
		assertFalse(screen.isLived);
		assertTrue(screen.winNumber < 3);
	}
}
