/*
 * Two runs of level 18. The first holds to check that the circle grows more than 40 past
 * minRadius[0] and shrinks back to it once released; it then leaves the finger still and expects a
 * dart to get through, followed by the revive offer. The second lets steer() hold or release each
 * frame against the nearest dart, and waits in turn for coins, the first dart knocked down and
 * three stars.
 */
package com.oblaria.ninjagames.xiuxing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Story level 18 (Ninja protect, difficulty 1) from the start: holding widens the guard's circle, releasing narrows
 * it again; the guard point knocks the darts down, three darts give three stars and the result. The guard turns
 * slowly enough that steering decides: left still, it lets a dart through.
 */
@RunWith(RobolectricTestRunner.class)
public class XiuxingTest {
	@Test
	public void holdWidensTheGuardAndAStillFingerLetsADartThrough () {
		GameHost host = new GameHost().save(18, true, 1000).start();
		XiuxingGameScreen screen = (XiuxingGameScreen)host.openLevel(18);
		host.running(screen);
		World world = screen.world;
		host.down(240, 300);
		host.seconds(1);
		assertTrue(world.radius > world.minRadius[0] + 40);
		host.up(240, 300);
		host.seconds(1);
		assertTrue(world.radius == world.minRadius[0]);
		host.until(() -> world.bobState == World.BobState.death || screen.winNumber == 3, 30);
		assertTrue(screen.winNumber < 3);
		host.until(screen.fuhuoGroup::isVisible, 5); // the revive offer: a dart got through
	}

	@Test
	public void steeredGuardKnocksDartsDownForThreeStars () {
		GameHost host = new GameHost().save(18, true, 1000).start();
		XiuxingGameScreen screen = (XiuxingGameScreen)host.openLevel(18);
		host.running(screen);
		World world = screen.world;
		steer(host, world, () -> !world.coins.isEmpty(), 6); // coins come out round the ninja every 3 to 5 s
		steer(host, world, () -> world.score >= 1, 20); // the first dart knocked down
		host.frames(2);
		assertTrue(screen.winNumber >= 1); // is the first star
		steer(host, world, () -> screen.winNumber == 3, 30);
		assertTrue(world.bobState == World.BobState.run && screen.scoreNumber == 3);
		host.until(() -> ((Group)GameHost.field(screen, "xuanguanGameoverGroup")).isVisible(), 10);
	}

	/**
	 * Until done: holds (a wider circle turns the guard more slowly) while the guard would reach the next dart's
	 * bearing before the dart reaches the circle, releases otherwise.
	 */
	static void steer (GameHost host, World world, BooleanSupplier done, float maxSeconds) {
		boolean held = false;
		// The frame cap is maxSeconds / FRAME, e.g. 6 s at a FRAME of 1/60 is 360 frames.
		for (int i = 0; i < maxSeconds / GameHost.FRAME && !done.getAsBoolean(); i++) {
			Feibiao0 dart = null; // the first thrown of those still flying in: the nearest
			for (Feibiao0 f : world.feibiao0s)
				if (!f.flag && dart == null) dart = f;
			boolean hold = false;
			if (dart != null) {
				// The angle the guard still has to turn to face the dart, brought into 0 to 2π;
				// e.g. -π/2 becomes 3π/2.
				double ahead = Math.atan2(dart.position.y - world.positionY, dart.position.x - world.positionX) - world.angle;
				ahead = (ahead % MathUtils.PI2 + MathUtils.PI2) % MathUtils.PI2;
				// Holds when the guard's arc, ahead * radius over XIAN_VELOCITY[0] times FRAME,
				// takes less time than the dart needs to cover its distance to the circle at its
				// speed.
				hold = ahead * world.radius / world.XIAN_VELOCITY[0] * GameHost.FRAME
					< (dart.position.dst(world.positionX, world.positionY) - world.radius) / dart.vecolity.len();
			}
			// A touch event is sent only when the wanted state changes, so a held finger is never
			// pressed twice.
			if (hold != held) {
				if (hold) host.down(240, 300);
				else host.up(240, 300);
				held = hold;
			}
			host.frame();
		}
		// The finger is lifted before returning, so the next call starts with no touch down.
		if (held) host.up(240, 300);
		// Running out of maxSeconds before done becomes true fails here.
		assertTrue(done.getAsBoolean());
	}
}
