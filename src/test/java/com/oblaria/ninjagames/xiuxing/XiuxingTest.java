package com.oblaria.ninjagames.xiuxing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Story level 18 (Ninja protect, difficulty 1) from the start: holding widens the guard's circle, releasing narrows
 * it again; the guard point knocks the darts down, three darts give three stars and the result.
 */
@RunWith(RobolectricTestRunner.class)
public class XiuxingTest {
	@Test
	public void holdWidensTheGuardAndKnockedDartsGiveThreeStars () {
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
		host.until(() -> world.score >= 1, 20); // the first dart knocked down
		host.frames(2);
		assertTrue(screen.winNumber >= 1); // is the first star
		host.until(() -> screen.winNumber == 3, 30);
		assertTrue(world.bobState == World.BobState.run && screen.scoreNumber == 3);
		host.until(() -> ((Group)GameHost.field(screen, "xuanguanGameoverGroup")).isVisible(), 10);
	}
}
