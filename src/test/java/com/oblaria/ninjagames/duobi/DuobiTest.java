/*
 * Opens level 4 and checks three things in order: the ninja runs at his own speed, a held drag
 * moves him with the finger on top of that run, and the distance reaches the first star.
 */
package com.oblaria.ninjagames.duobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 4 (on the way): the ninja runs on by himself; holding and dragging moves him along the road; metres score. */
@RunWith(RobolectricTestRunner.class)
public class DuobiTest {
	@Test
	public void holdAndDragRunsTheNinjaAheadForAStar () {
		GameHost host = new GameHost().save(4, true, 1000).start();
		GameScreen screen = host.openLevel(4);
		host.running(screen);
		World world = ((duobiScreen)screen).world;
		host.frame();
		float x0 = world.bob.position.x;
		host.seconds(0.5f);                                      // runs by himself
		// Half a second at the current mode's bobV, e.g. a speed of 200 must put him 100 further
		// on, within one unit.
		assertEquals(x0 + world.bobV[world.modeIs] * 0.5f, world.bob.position.x, 1);
		x0 = world.bob.position.x;
		// Hold and drag 360 px to the right, before the first haystack drops (1.5 s): he follows the finger.
		host.down(40, 600);
		host.drag(40, 600, 400, 600, 20);
		// The expected run counts 21 frames, the drag's 20 steps plus one, added to the 360 px the
		// finger moved.
		float run = world.bobV[world.modeIs] * 21 * GameHost.FRAME;
		assertEquals(x0 + 360 + run, world.bob.position.x, 5);
		host.until(() -> screen.winNumber == 1, 1);              // 20 metres (15 units each): the first star
		host.up(400, 600);
		assertTrue(world.score >= 20);
	}
}
