package com.oblaria.ninjagames.guohe;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 1, cross the river: hold to grow the stick, release it onto the next post; five posts win three stars. */
@RunWith(RobolectricTestRunner.class)
public class GuoheTest {
	static final int[] STARS = {0, 1, 1, 2, 2, 3};

	static float stick (World world) {
		float sum = 0;
		for (float h : world.height)
			sum += h;
		return sum;
	}

	@Test
	public void holdAndReleaseCrossesPostsToThreeStars () {
		GameHost host = new GameHost().save(1, true, 1000).start();
		GuoheScreen screen = (GuoheScreen)host.openLevel(1);
		host.running(screen);
		World world = screen.world;
		for (int post = 1; post <= 5; post++) {
			host.until(() -> world.bobState == World.BobState.idle, 10);
			float base = world.muzhuang[0].position.x + world.muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f;
			float gap = world.muzhuang[1].position.x - base; // to the centre of the next post
			host.down(240, 400);
			host.until(() -> stick(world) >= gap - 3, 5);
			host.up(240, 400);
			host.until(() -> world.bobState == World.BobState.back, 10);
			host.frames(2);
			assertEquals(post, screen.scoreNumber);
			assertEquals(STARS[post], screen.winNumber); // missions: reach posts 1, 3, 5
		}
		host.until(() -> screen.coinNumber > 0, 3); // perfect landings pay coins
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.until(result::isVisible, 10);
		assertEquals(3, screen.winNumber);
	}
}
