/*
 * Plays the challenge tab end to end through GameHost. With 600 coins it opens the free stage 0,
 * pays 500 for stage 1, and is sent to the shop for stage 2. It checks that both unlocks are
 * saved, then relaunches and plays stage 0 across three posts. It pauses, falls without reviving,
 * and reads the score, coins and saved records back from the game-over and records panels.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The challenge tab, unlocking stages, a stage's records, and playing stage 0 (Cross the river). */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	@Test
	public void unlockSeeRecordsAndPlayAStage () throws InterruptedException {
		// Three story levels open, tutorial done, 600 coins, all challenge stages locked by save.
		GameHost host = new GameHost().save(3, true, 600).start();
		StoryModeScreen map = host.openMap();
		host.tap(map.stage, (Actor)GameHost.field(map, "mode1YingyingImage")); // the challenge tab
		host.frames(30);
		// Mode 1 is the challenge mode on the map.
		assertEquals(1, host.game().gameMode);
		assertTrue(((Group)GameHost.field(map, "endlessGroup")).isVisible());
		Group[] cards = GameHost.field(map, "endlessGroups");
		Group[] locks = GameHost.field(map, "lockEndlessGroups");
		Group shop = GameHost.field(map, "shopGroup");
		host.tap(map.stage, cards[0]); // stage 0 is free
		host.seconds(2);
		assertFalse(locks[0].isVisible());
		assertEquals(600, MyGame.coinNumber);
		// 600 minus 500 leaves 100, checked after the lock animation finishes.
		host.tap(map.stage, cards[1]); // stage 1 costs 500, charged once the lock has opened
		host.seconds(2.5f);
		assertFalse(locks[1].isVisible());
		assertEquals(100, MyGame.coinNumber);
		// The drag runs from x 400 to x 100 in 20 moves of 15 pixels each.
		host.down(400, 500); // pan the strip to stage 2
		host.drag(400, 500, 100, 500, 20);
		Thread.sleep(200); // held still (touch times are real time): no fling
		host.up(100, 500);
		host.seconds(1);
		// 100 coins are short of the 500 price, so the lock stays shown and no coins are taken.
		host.tap(map.stage, cards[2]); // stage 2 costs 500 too: the shop opens on its coin tab
		host.seconds(1);
		assertTrue(shop.isVisible() && ((Group)GameHost.field(map, "shopCoinGroup")).isVisible());
		assertTrue(locks[2].isVisible());
		assertEquals(100, MyGame.coinNumber);
		host.back();
		assertFalse(shop.isVisible());
		SharedPreferences saved = RoundKit.prefs(host);
		// Both stages must be unlocked in the preferences, not only in memory.
		assertFalse(saved.getBoolean("isLockedInEndlss0", true) || saved.getBoolean("isLockedInEndlss1", true));

		// No pause is sent before this new host, so only what was already committed to the
		// preferences carries over.
		playStage0(new GameHost().start()); // the next start (killed, no pause) keeps both stages open
	}

	void playStage0 (GameHost host) {
		GameScreen screen = host.openChallenge(0); // the challenge tab, stage 0's card, START
		// The unlocks are read back from the preferences at start.
		assertFalse(MyGame.isLockedInEndless[0] || MyGame.isLockedInEndless[1]);
		assertEquals(1, host.game().gameMode);
		host.running(screen);
		Object world = GameHost.field(screen, "world");
		for (int post = 1; post <= 3; post++)
			RoundKit.cross(host, screen);
		host.frames(2);
		// Three crossed posts switch the world to the faster mode 1, and the speed-up banner
		// starts its actions.
		assertEquals(1, (int)GameHost.field(world, "modeIs")); // 3 posts: faster
		assertTrue(((Group)GameHost.field(screen, "speedupGroup")).getActions().size > 0);
		// The run is paused only once the ninja stands idle on the post.
		host.until(() -> RoundKit.bob(world).equals("idle"), 10);
		Group pause = GameHost.field(screen, "endlessPauseGroup");
		host.tap(screen.stage, (Actor)GameHost.field(screen, "uiPauseGroup")); // pause: score and best
		host.seconds(1);
		assertTrue(pause.isVisible());
		assertEquals("3", screen.endlessPauseScoreLabel.getText().toString());
		// Best equals the current score because stage 0 had no earlier record.
		assertEquals("3", screen.endlessPauseBestScoreLabel.getText().toString());
		// The start button in the pause panel resumes the run.
		host.tap(screen.stage, RoundKit.button(pause, BaseAssets.kaishiRegion));
		host.until(() -> screen.game_state == 1, 4);
		// Coins are sampled here so the later check sees only this run's earnings.
		int coins = MyGame.coinNumber;
		RoundKit.fall(host, screen);
		RoundKit.noRevive(host, screen); // no revive
		host.until(screen.endlessGameoverGroup::isVisible, 2);
		boolean[] counted = GameHost.field(screen, "isEndless");
		// The game-over panel runs its count steps over several frames; the checks wait for the
		// fourth.
		host.until(() -> counted[3], 10);
		host.until(() -> host.game().adCount < 2, 2);
		host.seconds(1.5f);
		assertEquals("3", screen.endlessScoreLabel.getText().toString());
		assertEquals("" + screen.coinNumber, screen.endlessCoinLabe.getText().toString());
		// The run's coins are added to the wallet exactly once.
		assertEquals(coins + screen.coinNumber, MyGame.coinNumber);
		SharedPreferences saved = RoundKit.prefs(host);
		assertEquals(3, saved.getInt("endlessBestScore0", 0));
		// The default of -1 makes a missing record fail even when the run earned 0 coins.
		assertEquals(screen.coinNumber, saved.getInt("endlessGetCoins0", -1));
		host.tap(screen.stage, screen.endlessGameoverXuanguanGroup); // back to the challenge strip
		StoryModeScreen map = host.until(StoryModeScreen.class, 10);
		host.seconds(1);
		Group[] cards = GameHost.field(map, "endlessGroups");
		// On an unlocked card, a tap opens its records instead of charging.
		host.tap(map.stage, cards[0]); // the stage's records
		host.seconds(1);
		host.tap(map.stage, (Actor)GameHost.field(map, "endlessTishiGroup"));
		host.seconds(1);
		assertTrue(((Group)GameHost.field(map, "endlessAimGroup")).isVisible());
		assertEquals("3", ((Label)GameHost.field(map, "endlessAimLabel1")).getText().toString());
		// The records panel shows the best score in label 1 and the coins in label 0.
		assertEquals("" + screen.coinNumber, ((Label)GameHost.field(map, "endlessAimLabel0")).getText().toString());
	}
}
