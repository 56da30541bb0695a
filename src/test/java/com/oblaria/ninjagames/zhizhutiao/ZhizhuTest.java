/*
 * Plays level 5 under Robolectric through GameHost, steering the ninja with synthetic swipes and
 * reading the World held by zhizhuScreen. The one test runs in phases: a single swipe right, then
 * dodging with step until the first star, then dodging while checking platform marks against coins
 * and bags until a bag expires, then seeking a dart until death and the revive group. step picks a
 * neighbouring platform by asking danger about each dart.
 */
package com.oblaria.ninjagames.zhizhutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.contanst.Jinbibao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 5 (spider jump): swipes move the ninja between the 3x3 platforms; seconds survived score; a dart kills. */
@RunWith(RobolectricTestRunner.class)
public class ZhizhuTest {
	@Test
	public void swipesDodgeDartsForAStarThenADartKills () {
		GameHost host = new GameHost().save(5, true, 1000).start();
		GameScreen screen = host.openLevel(5);
		host.running(screen);
		World world = ((zhizhuScreen)screen).world;
		swipe(host, 1, 0);                                       // right: one lane right
		// Waits for idle0 so the move has finished before qx is read.
		host.until(() -> world.bobState == World.BobState.idle0, 2);
		assertEquals(1, world.qx);
		// Dodge: step to a neighbouring platform no dart is heading for, until the first star (5 s).
		host.until(() -> step(host, world, false) && screen.winNumber >= 1, 30);
		assertTrue(world.score >= 5);
		// A coin or a bag frees its platform when it goes, collected or left to expire: a platform stays marked only
		// while something lies on it, so later coins always find a free one.
		Jinbibao[] expired = {null};
		host.until(() -> {
			step(host, world, false);
			int marked = 0;
			for (boolean v : world.vis)
				if (v) marked++;
			assertEquals(world.coins.size() + world.jinbibaos.size(), marked);
			for (Jinbibao bag : world.jinbibaos)
				if (bag.lastTime > 2.9f) expired[0] = bag;
			return expired[0] != null && !world.jinbibaos.contains(expired[0]);
		}, 30);
		// Then step into a dart's lane: death, then the revive offer.
		host.until(() -> step(host, world, true) && world.bobState == World.BobState.death, 10);
		host.until(() -> screen.fuhuoGroup.isVisible(), 3);
	}

	/**
	 * While standing, swipes to a neighbouring platform whose lane a dart is (seek) or is not heading for; dodging, it
	 * leaves the bags lying.
	 */
	static boolean step (GameHost host, World w, boolean seek) {
		// Acts only while idle, and only when the current platform's danger differs from the goal:
		// dodging leaves a threatened platform, seeking leaves a safe one.
		if ((w.bobState == World.BobState.idle0 || w.bobState == World.BobState.idle1) && danger(w, w.qx, w.qy) != seek)
			for (int[] d : new int[][] {{0, 1}, {0, -1}, {-1, 0}, {1, 0}}) {
				int x = w.qx + d[0], y = w.qy + d[1];
				boolean bag = false;
				for (Jinbibao b : w.jinbibaos)
					bag |= b.xx == x + 1 && b.yy == y + 1;
				if (Math.abs(x) <= 1 && Math.abs(y) <= 1 && danger(w, x, y) == seek && (seek || !bag)) {
					swipe(host, d[0], d[1]);
					break;
				}
			}
		return true;
	}

	/** A live dart in the lane of platform (x, y) that will reach it within 0.6 s and has not yet passed it. */
	static boolean danger (World w, int x, int y) {
		// Platform centre; for example, (1, -1) gives px 350 and py 230 + BOB_HEIGHT / 2.
		float px = 240 + 110 * x, py = 335 + Bob.BOB_HEIGHT / 2 + 105 * y;
		for (Feibiao f : w.feibiaos) {
			float d; // distance still to go along its path before it reaches the platform (-70: passed)
			if (f.face == 0 || f.face == 2) d = Math.abs(f.position.x - px) < 30 ? (f.face == 0 ? f.position.y - py : py - f.position.y) : -999;
			else if (f.face == 1 || f.face == 3) d = Math.abs(f.position.y - py) < 40 ? (f.face == 1 ? f.position.x - px : px - f.position.x) : -999;
			else continue;
			// Time until the dart is within 70 units, after any bufferTime left: d 170 at speed
			// 200 with no buffer gives 0.5 s, so it is danger; the -999 given off the lane always
			// fails d > -70.
			if (d > -70 && Math.max(0, f.bufferTime) + (d - 70) / f.vecolity.len() < 0.6f) return true;
		}
		return false;
	}

	/** A swipe of 100 px from the middle of the screen (screen y runs down). */
	static void swipe (GameHost host, int dx, int dy) {
		host.down(240, 400);
		host.drag(240, 400, 240 + dx * 100, 400 - dy * 100, 4);
		host.up(240 + dx * 100, 400 - dy * 100);
	}
}
