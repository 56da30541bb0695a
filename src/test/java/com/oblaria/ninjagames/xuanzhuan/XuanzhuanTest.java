/*
 * Plays level 2 by prediction. Before each tap, landing() simulates the jump the ninja would make
 * in the next frame, and the test steps frames until that jump lands on the ring it needs, then
 * taps. The stars table gives the stars for rings reached: 1 gives one, 3 two, 5 three.
 */
package com.oblaria.ninjagames.xuanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 2, rolling and jump: tap when the ninja faces the next ring; rings 1, 3 and 5 give the stars. */
@RunWith(RobolectricTestRunner.class)
public class XuanzhuanTest {
	static final float DT = GameHost.FRAME;

	/** The ring a jump made in the next frame lands on (its index), or -2 when the ninja would die, as World moves him. */
	static int landing (World w) {
		// In flight he keeps his position and starts from the mode's vecolity upward; count is
		// frames since leaving a ring.
		float px = w.bob.position.x, py = w.bob.position.y, vx = 0, vy = w.vecolity[w.modeIs], camY = w.cameraY;
		int count = w.count + 1;
		if (w.bobState == World.BobState.zhuang) {
			// On a ring he leaves from its edge at rotate + 90, with the velocity turned to the
			// angle one frame of deltaRotate later; degrees are divided by 57.18 to give radians.
			double a = (w.bob.rotate + 90) / 57.18f, b = (w.bob.rotate + w.deltaRotate * DT + 90) / 57.18f;
			px = (float)(w.positionX + w.radius * Math.cos(a));
			py = (float)(w.positionY + w.radius * Math.sin(a) + Bob.BOB_HEIGHT / 2);
			vx = (float)(vy * Math.cos(b));
			vy = (float)(vy * Math.sin(b));
			count = 1;
		}
		for (int frame = 0; frame < 300; frame++) {
			vy -= w.gravity[w.modeIs] * DT;
			px += vx * DT;
			py += vy * DT;
			// More than 300 to either side of x 240, or 410 below the highest camera point, counts
			// as death.
			if (Math.abs(px - 240) > 300 || py < camY - 410) return -2;
			// Rings are tested only after five frames, so the ring he leaves is not taken as the
			// landing.
			if (++count > 5) {
				for (Circle c : w.qiu0s)
					if (Math.hypot(px - c.x, py - c.y) < c.radius - 8) return c.index;
				for (Circle c : w.qiu2s)
					if (Math.hypot(px - c.x, py - c.y) < c.radius + 8) return -2;
			}
			camY = Math.max(camY, py);
		}
		return -2;
	}

	@Test
	public void tapsJumpFromRingToRingToThreeStars () {
		GameHost host = new GameHost().save(2, true, 1000).start();
		XuanzhuanScreen screen = (XuanzhuanScreen)host.openLevel(2);
		host.running(screen);
		World world = screen.world;
		int[] stars = {0, 1, 1, 2, 2, 3};
		for (int jump = 0; world.scoreIndex < 3; jump++) {
			// The first jump may land anywhere (need 0); later ones need a ring index past the
			// score, e.g. score 2 needs ring 3 or more.
			int need = jump == 0 ? 0 : world.score + 1, before = world.score;
			for (int frame = 0; landing(world) < need; frame++) {
				assertTrue("no jump found", frame < 1200);
				host.frame();
			}
			host.tap(240, 300);
			host.until(() -> world.bobState == World.BobState.zhuang, 5);
			assertTrue(jump == 0 || world.score > before);
			host.frames(3);
			assertEquals(stars[Math.min(world.score, 5)], screen.winNumber);
		}
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.until(result::isVisible, 10);
		assertEquals(3, screen.winNumber);
	}
}
