/*
 * Gathers static helpers shared by the round tests. They read the game's private state through
 * GameHost.field and drive it with host taps, presses and timed waits. cross and fall both wait
 * for game_state 1 with the ninja idle before touching, so callers can chain them. crossFivePosts
 * builds on cross, and button finds panel buttons by their icon for noRevive and the tests.
 */
package com.oblaria.ninjagames;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

/**
 * Small helpers for the round tests: the saved game, buttons found by their icon, and playing Cross the river
 * (story level 1, challenge stage 0) with real touches.
 */
class RoundKit {
	/** Taps a story level's scroll on the map: its ready panel opens. */
	static void ready (GameHost host, StoryModeScreen map, int level) {
		Group[] scrolls = GameHost.field(map, "xuanguanGroups");
		// level is 1-based while the array is 0-based, so level 1 is scrolls[0].
		host.tap(map.stage, scrolls[level - 1]);
		// Thirty frames let the ready panel open before callers tap inside it.
		host.frames(30);
	}

	static String bob (Object world) {
		// bobState is compared through toString, e.g. "idle" or "back", so callers need not know
		// its type.
		return GameHost.field(world, "bobState").toString();
	}

	static float stick (Object world) {
		// The stick's length is the sum of every entry of height.
		float sum = 0;
		for (float h : (float[])GameHost.field(world, "height"))
			sum += h;
		return sum;
	}

	static float x (Object post) {
		return ((Vector2)GameHost.field(post, "position")).x;
	}

	/** Holds until the stick reaches the next post's centre, releases; returns once the ninja stands on it. */
	static void cross (GameHost host, GameScreen screen) {
		Object world = GameHost.field(screen, "world");
		host.until(() -> screen.game_state == 1 && bob(world).equals("idle"), 15);
		Object[] posts = GameHost.field(world, "muzhuang");
		// The distance from the first post's right edge to the next post's centre: posts at x 100
		// and 300, the first 40 wide, give 300 - 100 - 20 = 180.
		float gap = x(posts[1]) - x(posts[0]) - (float)GameHost.field(posts[0], "width") / 2;
		host.down(240, 400);
		// The press is held until the stick is within 3 of the gap, e.g. 177 for a gap of 180.
		host.until(() -> stick(world) >= gap - 3, 5);
		host.up(240, 400);
		// This returns only once the state is "back", so the next cross starts from a settled
		// world.
		host.until(() -> bob(world).equals("back"), 10);
	}

	/** From the controls panel through 3-2-1, five posts crossed: level 1 won with three stars. */
	static void crossFivePosts (GameHost host, GameScreen screen) {
		// running comes first so the round is in play before the first cross.
		host.running(screen);
		for (int post = 1; post <= 5; post++)
			cross(host, screen);
	}

	/** The revive panel's cross: no revive, the round ends at once. */
	static void noRevive (GameHost host, GameScreen screen) {
		host.until(screen.fuhuoGroup::isVisible, 5);
		host.seconds(0.5f);
		host.tap(screen.stage, button(screen.fuhuoGroup, BaseAssets.cha1Region));
		// Fails at once if the panel is still up, rather than letting a later wait time out.
		if (screen.fuhuoGroup.isVisible()) throw new AssertionError("the cross did not close the revive panel");
	}

	/** A quick tap: the stick is far too short and the ninja falls (unless frozen). */
	static void fall (GameHost host, GameScreen screen) {
		Object world = GameHost.field(screen, "world");
		host.until(() -> screen.game_state == 1 && bob(world).equals("idle"), 15);
		// A tap, not a hold, so the stick barely grows.
		host.tap(240, 400);
	}

	static SharedPreferences prefs (GameHost host) {
		// This is the same "ninja1" file the game saves into; tests edit it before start() to seed
		// a save.
		return host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE);
	}

	/** The button (a group) of a panel that shows the given icon. */
	static Group button (Group panel, TextureRegion icon) {
		// The search goes only one level down, over the panel's child groups and their Image
		// children. The region is matched by identity, so it must be the very TextureRegion object
		// held in the assets class.
		for (Actor child : panel.getChildren())
			if (child instanceof Group)
				for (Actor a : ((Group)child).getChildren())
					if (a instanceof Image && ((Image)a).getDrawable() instanceof TextureRegionDrawable
						&& ((TextureRegionDrawable)((Image)a).getDrawable()).getRegion() == icon) return (Group)child;
		throw new AssertionError("no button with that icon");
	}
}
