package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oblaria.ninjagames.guohe.GuoheScreen;
import com.oblaria.ninjagames.contanst.GameObject;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J03 on a fresh install: PLAY, the welcome panel (TOUCH TO CONTINUE), the guided level 1 (hand on the scroll and START), played to its
 * result, rate prompt, NEXT. The flags are saved: launched again, PLAY no longer shows the welcome or level 1's guide.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	static boolean idle (Object world) {
		return GameHost.field(world, "bobState").toString().equals("idle");
	}

	/** The stick's length: the sum of its grown parts. */
	static float stick (Object world) {
		float sum = 0;
		for (float h : (float[])GameHost.field(world, "height"))
			sum += h;
		return sum;
	}

	/** Plays a story round of cross the river (level 1) to its three stars: each stick grown to the next post. */
	static void crossFivePosts (GameHost host, GameScreen screen) {
		host.seconds(1);
		host.tap(240, 400); // closes the controls panel, then 3-2-1
		host.until(() -> screen.game_state == 1, 10);
		Object world = GameHost.field(screen, "world");
		for (int post = 1; post <= 5; post++) { // missions: posts 1, 3 and 5
			host.until(() -> idle(world), 10);
			Object[] posts = GameHost.field(world, "muzhuang");
			GameObject here = (GameObject)posts[0];
			float gap = ((GameObject)posts[1]).position.x - here.position.x - here.bounds.width / 2; // to the next post's centre
			host.down(240, 400);
			host.until(() -> stick(world) >= gap - 3, 5);
			host.up(240, 400);
			host.until(() -> !idle(world), 5);
		}
		host.until(() -> screen.winNumber == 3, 10);
	}

	@Test
	public void firstRunGuideToLevelOneDoesNotComeBack () {
		GameHost host = new GameHost().start();
		StoryModeScreen map = host.openMap();
		SharedPreferences prefs = host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("isXinshouCompleted0", false));
		Group welcome = GameHost.field(map, "xuanguanJieshaoGroup");
		assertTrue(welcome.isVisible());
		host.seconds(1);
		for (Actor a : map.stage.getActors())
			if (a instanceof Label && ((Label)a).getText().toString().equals("TOUCH TO CONTINUE")) {
				host.tap(map.stage, a);
				break;
			}
		assertTrue(prefs.getBoolean("isXinshouCompleted1", false));
		Group scroll = GameHost.field(map, "xuanguanGroup0");
		Actor hand = GameHost.field(map, "shou");
		host.until(() -> scroll.isVisible() && hand.isVisible(), 3);
		host.tap(map.stage, scroll);
		Group start = GameHost.field(map, "kaishiGroup");
		assertTrue(start.isVisible());
		host.tap(map.stage, start);

		// level 1, cross the river: five posts, each stick grown to the next post
		GuoheScreen screen = host.until(GuoheScreen.class, 60);
		assertEquals(0, host.game().GAME_IS);
		assertNotNull(GameHost.field(screen, "shou"));
		crossFivePosts(host, screen);
		Group rate = GameHost.field(screen, "rateGroup");
		host.until(rate::isVisible, 15);
		assertTrue(prefs.getBoolean("isXinshouCompleted3", false));
		host.tap(screen.stage, TitleTest.buttons(rate).get(0));
		host.seconds(1);
		host.tap(screen.stage, (Actor)GameHost.field(screen, "xuangaunGameoverNextGroup"));
		host.until(StoryModeScreen.class, 30);
		assertTrue(prefs.getBoolean("isXinshouCompleted2", false));

		// launched again: PLAY opens the map without the welcome panel or level 1's guide
		host = host.relaunch();
		map = host.openMap();
		assertNull(GameHost.field(map, "xuanguanJieshaoGroup"));
		assertTrue(host.game().isXinshouCompleted[1] && host.game().isXinshouCompleted[2]);
	}
}
