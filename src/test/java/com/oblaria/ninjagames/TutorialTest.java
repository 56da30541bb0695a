/*
 * Plays the first-run guide from an empty save and checks the isXinshouCompleted flags in the
 * "ninja1" preferences as each step is passed: 0 when the map opens, 1 after the welcome panel, 3
 * when the rate prompt shows, and 2 after NEXT returns to the map. RoundKit.crossFivePosts plays
 * level 1 itself. After the relaunch the flags are checked in the game's isXinshouCompleted array,
 * and the welcome group must be null, so the map never built that panel.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oblaria.ninjagames.guohe.GuoheScreen;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On a fresh install: PLAY, the welcome panel (TOUCH TO CONTINUE), the guided level 1 (hand on the scroll and
 * START), played to its result, rate prompt (OK sends the rate message), NEXT. The flags are saved: launched again, PLAY
 * no longer shows the welcome or level 1's guide.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	@Test
	public void firstRunGuideToLevelOneDoesNotComeBack () {
		GameHost host = new GameHost().start();
		StoryModeScreen map = host.openMap();
		SharedPreferences prefs = host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("isXinshouCompleted0", false));
		Group welcome = GameHost.field(map, "xuanguanJieshaoGroup");
		assertTrue(welcome.isVisible());
		host.seconds(1);
		// The label is found by its text among the stage's top-level actors, and only the first
		// match is tapped.
		for (Actor a : map.stage.getActors())
			if (a instanceof Label && ((Label)a).getText().toString().equals("TOUCH TO CONTINUE")) {
				host.tap(map.stage, a);
				break;
			}
		assertTrue(prefs.getBoolean("isXinshouCompleted1", false));
		Group scroll = GameHost.field(map, "xuanguanGroup0");
		Actor hand = GameHost.field(map, "shou");
		// The scroll and the guiding hand appear after a delay, so both must be visible within 3
		// before the scroll is tapped.
		host.until(() -> scroll.isVisible() && hand.isVisible(), 3);
		host.tap(map.stage, scroll);
		Group start = GameHost.field(map, "kaishiGroup");
		assertTrue(start.isVisible());
		host.tap(map.stage, start);

		// level 1, cross the river: five posts, each stick grown to the next post
		GuoheScreen screen = host.until(GuoheScreen.class, 60);
		assertEquals(0, host.game().GAME_IS);
		// A non-null shou field shows that this run of level 1 built its guiding hand.
		assertNotNull(GameHost.field(screen, "shou"));
		RoundKit.crossFivePosts(host, screen);
		Group rate = GameHost.field(screen, "rateGroup");
		host.until(rate::isVisible, 15);
		assertTrue(prefs.getBoolean("isXinshouCompleted3", false)); // shown once: never again
		Platform.messages.clear();
		// OK is taken as the last child of the rate group; the message list is cleared first, so
		// the 8 must come from this tap.
		host.tap(screen.stage, rate.getChildren().peek()); // OK
		host.seconds(1);
		assertTrue(Platform.messages.contains(8));
		assertFalse(rate.isVisible());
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
