/*
 * Plays story level 27 from a save with 27 levels open and 1000 coins, tapping one step at a time
 * until three stars are won, then waits for the level's result panel.
 */
package com.oblaria.ninjagames.Louti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 27 (Louti, difficulty 1): climbing by tapping the left or right half, stars at 5/10/15 steps. */
@RunWith(RobolectricTestRunner.class)
public class LoutiTest {
	@Test
	public void climbingStepsEarnsStarsAndCompletesTheLevel () {
		GameHost host = new GameHost().save(27, true, 1000).start();
		LoutiScreen screen = (LoutiScreen)host.openLevel(27);
		World world = screen.world;
		host.running(screen);
		// The loop is capped at 40 taps and ends early once scoreIndex reaches 3, so a stalled
		// climb fails on the asserts instead of looping forever.
		for (int i = 0; i < 40 && world.scoreIndex < 3; i++) {
			host.until(() -> world.bobState == World.BobState.idle, 5);
			// Straight on (right half) while the path keeps its direction, turn (left half) where it changes.
			boolean turn = world.pre * world.dir[world.score] == -1;
			host.tap(turn ? 120 : 360, 400);
			host.frames(2);
		}
		assertEquals(3, screen.winNumber);
		// At least 15 steps were climbed, the third star's threshold.
		assertTrue(world.score >= 15);
		host.until(() -> GameHost.<Group>field(screen, "xuanguanGameoverGroup").isVisible(), 10);
	}
}
