/*
 * Runs level 15 frame by frame, for at most 40 s at 60 frames a second, with one finger per lane:
 * pointer 0 in the lower half for the ninja and pointer 1 in the upper half for the shadow. A
 * lane's finger is held while an obstacle in that lane is in reach and lifted otherwise, and a
 * touch event is sent only when that wanted state changes. The runner must never die, and bobScore
 * must rise more than ten times.
 */
package com.oblaria.ninjagames.fenshen;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Story level 15 (Field Runner, difficulty 1) from the start: a touch in the lower half jumps the ninja, one in the
 * upper half the shadow; jumping each obstacle as it comes runs the distance up to all three stars and the result.
 */
@RunWith(RobolectricTestRunner.class)
public class FenshenTest {
	@Test
	public void jumpingTheObstaclesRunsToThreeStars () {
		GameHost host = new GameHost().save(15, true, 1000).start();
		fenshenScreen screen = (fenshenScreen)host.openLevel(15);
		host.running(screen);
		World world = screen.world;
		boolean[] held = new boolean[2];
		float[] screenY = {600, 200}; // lower half: the ninja (lane 0); upper half: the shadow (lane 1)
		int lastScore = 0, rises = 0;
		for (int frame = 0; frame < 60 * 40 && world.scoreIndex < 3; frame++) {
			for (int lane = 0; lane < 2; lane++) {
				boolean ahead = false;
				for (Ci ci : world.cis)
					ahead |= (ci.position.y > 300) == (lane == 1) && inReach(ci.position.x - world.bob[lane].position.x);
				for (Muzhuang m : world.muzhuangs)
					ahead |= (m.position.y > 300) == (lane == 1) && inReach(m.position.x - world.bob[lane].position.x);
				if (ahead != held[lane]) {
					host.touch(ahead ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, lane, 240, screenY[lane]);
					held[lane] = ahead;
				}
			}
			host.frame();
			assertTrue("the runner died", world.bobState[0] != World.BobState.death0 && world.bobState[0] != World.BobState.death1);
			if (world.bobScore > lastScore) rises++;
			lastScore = world.bobScore;
		}
		assertTrue(rises > 10 && world.total == 2);
		assertTrue(screen.winNumber == 3 && screen.scoreNumber == 50);
		host.until(() -> ((com.badlogic.gdx.scenes.scene2d.Group)GameHost.field(screen, "xuanguanGameoverGroup")).isVisible(), 10);
	}

	/**
	 * Obstacles strictly between 70 and 120 units ahead count as in reach, e.g. dx 100 holds the
	 * finger while dx 60 or 130 does not.
	 */
	private static boolean inReach (float dx) {
		return dx > 70 && dx < 120;
	}
}
