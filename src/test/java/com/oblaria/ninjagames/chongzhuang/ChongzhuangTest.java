/*
 * Plays level 34 from World's grid. Each move waits for the ninja to stand idle, works out the
 * next cell, and then taps the right half to attack it or the left half to step onto it. The loop
 * stops after 80 moves, so a stuck level fails on the score checks instead of looping forever.
 */
package com.oblaria.ninjagames.chongzhuang;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 34 (chongzhuang, difficulty 1): left half steps onto a free cell, right half attacks what stands there; stars at floors 1/2/3. */
@RunWith(RobolectricTestRunner.class)
public class ChongzhuangTest {
	@Test
	public void dashingAndAttackingClimbsFloorsAndCompletesTheLevel () {
		GameHost host = new GameHost().save(34, true, 1000).start();
		ChongzhungScreen screen = (ChongzhungScreen)host.openLevel(34);
		World world = screen.world;
		host.running(screen);
		for (int i = 0; i < 80 && world.scoreIndex < 3; i++) {
			host.until(() -> world.bobState == World.BobState.idle, 5);
			// The cell ahead, as the screen's hint reads it: an enemy or a stake is attacked, anything else stepped on.
			int nx = world.bobY == 7 ? (world.bobX + 1) % 3 : world.bobX;
			int ny = world.bobY == 7 ? 0 : world.bobY + 1;
			host.tap(world.vis[nx][ny] > 0 ? 360 : 120, 400);
		}
		assertEquals(3, world.score);
		assertEquals(3, screen.winNumber);
		host.until(() -> GameHost.<Group>field(screen, "xuanguanGameoverGroup").isVisible(), 10);
	}
}
