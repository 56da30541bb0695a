/*
 * Checks level 50's controls in one jump sequence. A tap from the floor gives state up0 and
 * counter 1, a tilt drifts the ninja sideways, a second tap in the air gives up1 and counter 2,
 * and the height of the peak earns the first star. The peak is recorded inside the until condition
 * while up1 lasts, so the highest y is caught before he falls.
 */
package com.oblaria.ninjagames.huoshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 50 (The volcano, difficulty 1): tap jumps, a second tap jumps again in the air, tilt steers, height scores. */
@RunWith(RobolectricTestRunner.class)
public class HuoshanTest {
	@Test
	public void tapJumpsTapAgainDoubleJumpsTiltSteersAndHeightGivesAStar () {
		GameHost host = new GameHost().save(50, true, 1000).start();
		GameScreen screen = host.openLevel(50);
		World world = ((huoshanScreen)screen).world;
		host.running(screen);
		assertEquals(World.BobState.idle, world.bobState);
		float floorY = world.bob.position.y;

		// Tap: the ninja jumps off the floor.
		host.tap(240, 500);
		assertEquals(World.BobState.up0, world.bobState);
		assertEquals(1, world.bob.counter);

		// Tilt the phone: he drifts sideways in the air.
		float x0 = world.bob.position.x;
		host.tilt(-2, 0, 9.6f);
		host.seconds(0.15f);
		host.tilt(0, 0, 9.8f);
		assertTrue(world.bob.position.x > x0 + 20);

		// Tap again in the air: the double jump climbs another jump height from there.
		float y1 = world.bob.position.y;
		host.tap(240, 500);
		assertEquals(2, world.bob.counter);
		assertEquals(World.BobState.up1, world.bobState);
		float[] peak = {y1};
		// The lambda keeps the largest y seen on each check and ends the wait once up1 is over;
		// the one-element array lets it write to a local.
		host.until(() -> {
			peak[0] = Math.max(peak[0], world.bob.position.y);
			return world.bobState != World.BobState.up1;
		}, 2);
		// The double jump must add at least 90% of the mode's jump_height above where it started,
		// e.g. with jump_height 200 the peak must exceed y1 + 180.
		assertTrue(peak[0] > y1 + world.jump_height[world.modeIs] * 0.9f);

		// 10 m (aim_score[0]) is 250 units above the floor: the first star.
		assertTrue(peak[0] - floorY > 10 * world.div[world.modeIs]);
		host.frames(2);
		assertTrue(world.score >= 10);
		assertEquals(1, screen.winNumber);
	}
}
