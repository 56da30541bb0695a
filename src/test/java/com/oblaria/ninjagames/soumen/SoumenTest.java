/*
 * Plays level 22 by tapping whenever the first living enemy on the side the next tap will strike
 * stands idle, and otherwise stepping one frame. A wait of 20 loop passes after each tap keeps one
 * enemy from drawing a second tap. The guard must never die, and exactly six taps must give six
 * kills, so no tap may miss.
 */
package com.oblaria.ninjagames.soumen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Story level 22 (Guard the gate, difficulty 1) from the start: each tap turns the ninja and strikes that side;
 * tapping as each enemy reaches the gate kills all six, for three stars and the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SoumenTest {
	@Test
	public void tappingAsEachEnemyArrivesKillsThemAll () {
		GameHost host = new GameHost().save(22, true, 1000).start();
		soumenScreen screen = (soumenScreen)host.openLevel(22);
		host.running(screen);
		World world = screen.world;
		int wait = 0, taps = 0;
		for (int frame = 0; frame < 60 * 40 && world.scoreIndex < 3; frame++) {
			// the next tap turns the ninja: facing left now means the tap strikes the right side
			List<Enemy> side = world.bob.faced ? world.rightEnemies : world.leftEnemies;
			Enemy next = null;
			for (Enemy e : side)
				if (next == null && world.enemyStates[e.index] != World.EnemyState.death) next = e;
			// wait falls below zero only after 20 further passes following a tap; a pass that taps
			// calls no host.frame().
			if (--wait < 0 && next != null && world.enemyStates[next.index] == World.EnemyState.idle) {
				host.tap(240, 400);
				taps++;
				wait = 20;
			} else {
				host.frame();
			}
			assertTrue("the guard died", world.bobState != World.BobState.death);
		}
		assertEquals(6, world.score);
		assertEquals(6, taps);
		assertTrue(screen.winNumber == 3 && screen.scoreNumber == 6);
		host.until(() -> ((Group)GameHost.field(screen, "xuanguanGameoverGroup")).isVisible(), 10);
	}
}
