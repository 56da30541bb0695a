/*
 * Steers level 3's falling ninja by tilting, each frame, toward the lane that lane() costs lowest.
 * Every frame it also checks that he is still in the run state and that the stars match the
 * metres. Running past 30 s of frames fails as too slow, and any other state fails with the score
 * reached.
 */
package com.oblaria.ninjagames.xialuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 3, falling ninja: tilting the phone steers him past balloons, ramps and enemies; 30, 50 and 70 m give the stars. */
@RunWith(RobolectricTestRunner.class)
public class XialuoTest {
	/** Where to steer: the lane with the least cost, nearer obstacles below the ninja weighing more, then distance. */
	static float lane (World w) {
		// Every obstacle becomes a Rectangle; a Zanai becomes a 205-wide box at x 32 or x 243,
		// chosen by faced, 122 high and centred on its y.
		List<Rectangle> ahead = new ArrayList<Rectangle>();
		for (Qiqiu o : w.qiqius) ahead.add(o.bounds);
		for (Enemy1 o : w.enemies1) ahead.add(o.bounds);
		for (Enemy2 o : w.enemies2) ahead.add(o.bounds);
		for (Zanai o : w.zanais) ahead.add(new Rectangle(o.faced ? 32 : 243, o.position.y - 61, 205, 122));
		float best = w.bob.position.x, bestCost = Float.MAX_VALUE;
		// Candidate lanes run from 80 to 400 in steps of 20, each starting at its distance from
		// the ninja, so with no obstacles he keeps his x.
		for (float x = 80; x <= 400; x += 20) {
			float cost = Math.abs(x - w.bob.position.x);
			for (Rectangle r : ahead) {
				float below = w.bob.position.y - 44 - (r.y + r.height);
				// An obstacle counts when its bottom is below his top (y + 44), it lies less than
				// 1000 under his feet and it overlaps the 100-wide band around x; e.g. 0 below
				// adds 10000 and 900 below adds 1000.
				if (r.y < w.bob.position.y + 44 && below < 1000 && x + 50 > r.x && x - 50 < r.x + r.width)
					cost += 1e6f / (Math.max(below, 0) + 100);
			}
			if (cost < bestCost) {
				bestCost = cost;
				best = x;
			}
		}
		return best;
	}

	@Test
	public void tiltSteersPastObstaclesToThreeStars () {
		GameHost host = new GameHost().save(3, true, 1000).start();
		XialuoScreen screen = (XialuoScreen)host.openLevel(3);
		host.running(screen);
		World world = screen.world;
		int[] aims = {30, 50, 70};
		for (int frame = 0; world.scoreIndex < 3; frame++) {
			assertTrue("fell too slowly", frame < 60 * 30);
			assertTrue("hit at " + world.score + " m", world.bobState == World.BobState.run);
			float dx = lane(world) - world.bob.position.x;
			// Tilt x is -dx / 10, kept within ±9, e.g. a lane 50 to the right gives -5.
			host.tilt(Math.max(-9, Math.min(9, -dx / 10)), 0, 9.8f); // tilting left (x > 0) steers left
			host.frame();
			// winNumber must equal the stars the score has earned or trail them by one.
			int stars = world.score >= aims[2] ? 3 : world.score >= aims[1] ? 2 : world.score >= aims[0] ? 1 : 0;
			assertTrue(screen.winNumber <= stars && screen.winNumber >= stars - 1);
		}
		assertEquals(70, world.score);
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.until(result::isVisible, 10);
		assertEquals(3, screen.winNumber);
	}
}
