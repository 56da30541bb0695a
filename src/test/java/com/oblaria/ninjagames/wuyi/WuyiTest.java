/*
 * Plays level 31 for at most 90 s of frames: whenever the front box in world.kuangs is within 20
 * units of World.SHU_X, the zone for its face is tapped, and then one frame runs.
 */
package com.oblaria.ninjagames.wuyi;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 31 (wuyi, difficulty 1): tap the button that matches each box as it crosses the line; stars at 3/6/9. */
@RunWith(RobolectricTestRunner.class)
public class WuyiTest {
	/** Screen points (y down) inside the four button zones: left, right, up, down (face 0..3). */
	static final int[][] ZONE = {{120, 720}, {352, 720}, {235, 620}, {235, 735}};

	@Test
	public void matchingButtonsEarnStarsAndCompleteTheLevel () {
		GameHost host = new GameHost().save(31, true, 1000).start();
		wuyiScreen screen = (wuyiScreen)host.openLevel(31);
		World world = screen.world;
		host.running(screen);
		for (int i = 0; i < 60 * 90 && world.scoreIndex < 3; i++) {
			// A box can stay inside the 20-unit window for several frames, so the same tap can
			// repeat; the score must still end at exactly 9.
			if (world.kuangs.size() > 0 && Math.abs(world.kuangs.get(0).position.x - World.SHU_X) < 20) {
				// face indexes ZONE directly, e.g. face 2 taps (235, 620), the up button.
				int[] p = ZONE[world.kuangs.get(0).face];
				host.tap(p[0], p[1]);
			}
			host.frame();
		}
		assertEquals(9, world.score);
		assertEquals(3, screen.winNumber);
		host.until(() -> GameHost.<Group>field(screen, "xuanguanGameoverGroup").isVisible(), 10);
	}
}
