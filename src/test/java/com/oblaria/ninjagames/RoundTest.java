/*
 * Plays story level 1 through the map and the game screen with real taps and holds. It checks the
 * screens' private fields through GameHost.field and the saved preferences. Each test starts from
 * a fresh save given to GameHost.save, sometimes edited in prefs before start() to set the ninja,
 * the ninja level or the rate prompt. The helpers here open the ready panel's tool slots, start a
 * round and wait for the result to finish counting. RoundKit supplies crossing, falling and icon
 * lookup. The coin arithmetic in the asserts follows each tool's price and each round's payout.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Around a story round of level 1 (Cross the river: hold to grow the stick, release it onto the next post; five posts
 * win three stars): tools, revive, pause, result, rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/** A tool's slot in the ready panel: its picture (the slot's group has no size of its own). */
	static Actor tool (StoryModeScreen map, int i) {
		// get(1), not first(): the second child is the picture that takes the tap.
		return ((Group[])GameHost.field(map, "buffGroup"))[i].getChildren().get(1);
	}

	static void tap (GameHost host, StoryModeScreen map, Actor actor) {
		host.tap(map.stage, actor);
		// A full second after each tap lets panels open and coin changes settle before the
		// asserts.
		host.seconds(1);
	}

	static GameScreen startLevel1 (GameHost host, StoryModeScreen map) {
		host.tap(map.stage, (Actor)GameHost.field(map, "xuanguanKaishiGroup"));
		// Waits for the screen to switch to GameScreen, then running takes the round on into play.
		GameScreen screen = host.until(GameScreen.class, 60);
		host.running(screen);
		return screen;
	}

	@Test
	public void toolsBoughtInTheReadyPanelTravelIntoTheRun () {
		// 150 coins buy one 100-coin tool and leave 50, too few for a second.
		GameHost host = new GameHost().save(1, true, 150);
		RoundKit.prefs(host).edit().putInt("bob_is", 2).commit(); // ninja 2 equipped: a free hint
		StoryModeScreen map = host.start().openMap();
		MyGame game = host.game();
		RoundKit.ready(host, map, 1);
		Group shop = GameHost.field(map, "shopGroup");
		// Slot 0 already shows as taken while the balance is still the full 150.
		assertTrue(game.isBuffOk[0] && ((Image[])GameHost.field(map, "buffGouImage"))[0].isVisible());
		tap(host, map, tool(map, 1)); // freeze, 100 coins
		assertEquals(50, MyGame.coinNumber);
		assertTrue(game.isBuffVis[1]);
		tap(host, map, tool(map, 2)); // revive, 100 coins: too few, the shop opens on its coin tab
		// 50 coins are below the revive's 100, so nothing is charged and the shop opens instead.
		assertTrue(shop.isVisible() && ((Group)GameHost.field(map, "shopCoinGroup")).isVisible());
		assertEquals(50, MyGame.coinNumber);
		// Back closes only the shop, leaving the ready panel open for the next taps.
		host.back();
		assertFalse(shop.isVisible());
		tap(host, map, tool(map, 1)); // deselecting refunds
		// The balance is back to 150: the freeze's 100 coins came back.
		assertEquals(150, MyGame.coinNumber);
		assertFalse(game.isBuffVis[1]);
		tap(host, map, tool(map, 2));
		assertEquals(50, MyGame.coinNumber);
		tap(host, map, (Actor)GameHost.field(map, "xuanguanChaGroup")); // closing refunds
		assertEquals(150, MyGame.coinNumber);
		assertFalse(game.isBuffVis[2]);
		// The ready panel is reopened after the cross closed it.
		RoundKit.ready(host, map, 1);
		tap(host, map, tool(map, 2));
		GameScreen screen = startLevel1(host, map);
		// The revive's 100 coins stay spent once the round starts.
		assertEquals(50, MyGame.coinNumber);
		assertTrue(screen.buff1Image.isVisible()); // hint, free
		assertFalse(screen.buff0Image.isVisible()); // freeze, not taken
		assertTrue(screen.buff2Image.isVisible()); // revive, bought
	}

	@Test
	public void hintAndFreezeStartInTheWorldWhenTapped () {
		// 200 coins buy tool 0 and tool 1.
		GameHost host = new GameHost().save(1, true, 200).start();
		StoryModeScreen map = host.openMap();
		RoundKit.ready(host, map, 1);
		tap(host, map, tool(map, 0));
		tap(host, map, tool(map, 1));
		GameScreen screen = startLevel1(host, map);
		Object world = GameHost.field(screen, "world");
		// The counters are read before the taps, so each check below is a rise by exactly one.
		int hints = MyGame.achievedValue[19], freezes = MyGame.achievedValue[20];
		host.tap(screen.stage, screen.buff1Image);
		// Just after the hint starts its timer is above 4; two seconds later it must be below 3.5,
		// which shows it counts down.
		host.until(() -> (float)GameHost.field(world, "tishiTime") > 4, 2);
		assertTrue(GameHost.field(world, "isTishi"));
		assertTrue(screen.daojuTimeGroup.isVisible());
		assertEquals(hints + 1, MyGame.achievedValue[19]);
		host.seconds(2);
		assertTrue((float)GameHost.field(world, "tishiTime") < 3.5f); // the hint's timer runs
		host.tap(screen.stage, screen.buff0Image);
		host.until(() -> GameHost.field(world, "isBingdong"), 3);
		assertTrue(screen.bingdongImage.isVisible());
		assertEquals(freezes + 1, MyGame.achievedValue[20]);
		RoundKit.fall(host, screen); // far too short a stick, but frozen: the ninja still crosses
		// A scoreNumber of 1 means the first post was crossed despite the short stick.
		host.until(() -> screen.scoreNumber == 1, 10);
		assertTrue(screen.isLived);
	}

	@Test
	public void deathUsesTheReviveToolThenOffersCoinsThenTimesOut () {
		// 450 coins minus the 100-coin revive tool leave 350, which pays the 200-coin revive but
		// not the next one at 400.
		GameHost host = new GameHost().save(1, true, 450).start();
		StoryModeScreen map = host.openMap();
		RoundKit.ready(host, map, 1);
		tap(host, map, tool(map, 2));
		GameScreen screen = startLevel1(host, map);
		int revives = MyGame.achievedValue[21];
		RoundKit.fall(host, screen); // the revive tool is used: 3-2-1 again
		// The death is seen first (isLived false), then the revive's 3-2-1 (game_state 0).
		host.until(() -> !screen.isLived, 5);
		host.until(() -> screen.isLived && screen.game_state == 0, 5);
		assertFalse(screen.buff2Image.isVisible() || screen.fuhuoGroup.isVisible());
		assertEquals(revives + 1, MyGame.achievedValue[21]);
		host.until(() -> screen.game_state == 1, 5);
		RoundKit.fall(host, screen); // no tool left: 200 coins, 5 s
		host.until(screen.fuhuoGroup::isVisible, 5);
		// The first coin revive costs 200.
		assertEquals("200", screen.fuhuoCoinNumber.getText().toString());
		host.seconds(0.5f);
		// Half a second into the countdown, it shows 5.
		assertEquals("5", screen.countTimeLabel.getText().toString());
		host.tap(screen.stage, screen.fuhuoJinbiGroup);
		// 350 - 200 = 150.
		assertEquals(150, MyGame.coinNumber);
		assertFalse(screen.fuhuoGroup.isVisible());
		assertEquals(0, screen.game_state);
		host.until(() -> screen.game_state == 1, 5);
		RoundKit.fall(host, screen); // 400 coins now: too few, the shop opens and holds the countdown
		host.until(screen.fuhuoGroup::isVisible, 5);
		// The price has doubled to 400 for the second coin revive.
		assertEquals("400", screen.fuhuoCoinNumber.getText().toString());
		host.seconds(0.5f);
		host.tap(screen.stage, screen.fuhuoJinbiGroup);
		Group shop = GameHost.field(screen, "shopGroup");
		assertTrue(shop.isVisible() && ((Group)GameHost.field(screen, "shopCoinGroup")).isVisible());
		// Eight seconds in the shop, longer than the 5-second countdown, and the revive panel is
		// still up, so the countdown was held.
		host.seconds(8);
		assertTrue(screen.fuhuoGroup.isVisible());
		host.tap(screen.stage, (Actor)GameHost.field(screen, "backGroup"));
		assertFalse(shop.isVisible());
		// Once the shop closes the countdown runs on, and 4.5 s later it reads 1.
		host.seconds(4.5f);
		assertEquals("1", screen.countTimeLabel.getText().toString());
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.until(result::isVisible, 3); // timed out
		assertFalse(screen.fuhuoGroup.isVisible());
		// Timing out charges nothing: the balance is still 150.
		assertEquals(150, MyGame.coinNumber);
	}

	static List<String> texts (Group panel) {
		// Only the panel's direct Label children are read; labels nested in child groups are not
		// found.
		List<String> texts = new ArrayList<String>();
		for (Actor a : panel.getChildren())
			if (a instanceof Label) texts.add(((Label)a).getText().toString());
		return texts;
	}

	@Test
	public void pauseStopsTheWorldShowsMissionsHelpResumesAndReturnsToTheMap () {
		GameHost host = new GameHost().save(1, true, 0).start();
		GameScreen screen = host.openLevel(1);
		host.running(screen);
		RoundKit.cross(host, screen); // one star
		Object world = GameHost.field(screen, "world");
		host.until(() -> RoundKit.bob(world).equals("idle"), 10);
		Group pause = GameHost.field(screen, "xuanguanPauseGroup");
		host.tap(screen.stage, (Actor)GameHost.field(screen, "uiPauseGroup"));
		// game_state 2 is paused; this class also treats 0 as the 3-2-1 and 1 as play.
		assertEquals(2, screen.game_state);
		float waited = GameHost.field(world, "beginTime");
		host.seconds(2);
		// beginTime must not move while paused; the delta of 0 demands exact equality.
		assertEquals(waited, (float)GameHost.field(world, "beginTime"), 0);
		assertTrue(pause.isVisible());
		// The pause panel lists level 1's three missions, found at indices 0, 80 and 160.
		assertTrue(texts(pause).containsAll(List.of(Constants.XUANGUAN_MISSION[0], Constants.XUANGUAN_MISSION[80],
			Constants.XUANGUAN_MISSION[160])));
		Image[] stars = GameHost.field(screen, "xuanguanpauseXing1Image");
		// Only the first of the three stars is lit, matching the one post crossed.
		assertTrue(stars[0].isVisible() && !stars[1].isVisible() && !stars[2].isVisible());
		host.tap(screen.stage, RoundKit.button(pause, GongyongAssets.jiaochengRegion)); // CONTROLS
		host.seconds(0.5f);
		assertTrue(screen.controlsGroup.isVisible());
		// A tap anywhere on the screen closes the controls.
		host.tap(240, 400);
		host.seconds(1);
		assertFalse(screen.controlsGroup.isVisible());
		host.tap(screen.stage, RoundKit.button(pause, BaseAssets.kaishiRegion)); // resume: 3-2-1
		assertEquals(0, screen.game_state);
		host.until(() -> screen.game_state == 1, 4);
		host.frames(5);
		// beginTime moves again once play resumes.
		assertTrue((float)GameHost.field(world, "beginTime") > waited);
		host.pause(); // to the background and back
		host.resume();
		host.seconds(2); // the stars so far pop in again
		assertTrue(pause.isVisible());
		// After coming back from the background the round is paused, with its panel shown.
		assertEquals(2, screen.game_state);
		host.tap(screen.stage, RoundKit.button(pause, GongyongAssets.xuanguanRegion)); // level select
		host.until(StoryModeScreen.class, 10);
	}

	static void resultShown (GameHost host, GameScreen screen) {
		// Waits for the result panel, then for isXuanguan[3], then for adCount to fall below 2,
		// then one more second, so every later assert sees the finished result.
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.until(result::isVisible, 10);
		boolean[] counted = GameHost.field(screen, "isXuanguan");
		host.until(() -> counted[3], 10);
		host.until(() -> host.game().adCount < 2, 2);
		host.seconds(1);
	}

	static int stars (GameScreen screen) {
		// Counts the lit stars on the result panel.
		int n = 0;
		for (Image star : (Image[])GameHost.field(screen, "xing1Image"))
			if (star.isVisible()) n++;
		return n;
	}

	@Test
	public void resultKeepsBestStarsAndScoreUnlocksAndLeadsOn () {
		GameHost host = new GameHost().save(1, true, 100);
		RoundKit.prefs(host).edit().putInt("LEVEL", 2).commit(); // ninja level 2: a won round pays 5 more
		GameScreen screen = host.start().openLevel(1);
		host.running(screen);
		Label popup = GameHost.field(screen, "tanchuangLabel");
		Group notice = GameHost.field(screen, "tanchuangGroup");
		for (int post = 1; post <= 5; post++) {
			RoundKit.cross(host, screen);
			host.frames(3);
			assertEquals(post, screen.scoreNumber);
			// Over posts 1 to 5 this gives 1, 1, 2, 2, 3 by integer division.
			assertEquals((post + 1) / 2, screen.winNumber); // missions: reach posts 1, 3, 5
			// The notice's x reaches 0 within a second of the first star.
			if (post == 1) host.until(() -> notice.getX() == 0, 1); // the star's notice slides in
			// By post 3 the popup holds mission 80's text.
			if (post == 3) assertEquals(Constants.XUANGUAN_MISSION[80], popup.getText().toString());
		}
		assertTrue(notice.getX() < 0); // and out again
		// After the last post the popup holds mission 160's text.
		assertEquals(Constants.XUANGUAN_MISSION[160], popup.getText().toString());
		resultShown(host, screen); // three stars
		int coins = screen.coinNumber;
		assertTrue(coins > 0); // perfect landings pay coins
		assertEquals(3, stars(screen));
		assertEquals("5", screen.xuanguanScoreLabel.getText().toString());
		assertEquals("" + coins, screen.xuanguanCoinLabel.getText().toString());
		// The saved 100, plus the round's coins, plus 5 for ninja level 2, e.g. 100 + 12 + 5 =
		// 117.
		assertEquals(100 + coins + 5, MyGame.coinNumber);
		SharedPreferences saved = RoundKit.prefs(host);
		assertEquals(3, saved.getInt("xuanguanXingNumber0", 0));
		assertEquals(5, saved.getInt("xuanguanBestScore0", 0));
		// Level 2 is unlocked in the save as well.
		assertFalse(saved.getBoolean("isLockedInXuanguan1", true));
		host.tap(screen.stage, (Actor)GameHost.field(screen, "xuangaunGameoverNextGroup")); // next: level 2's ready panel
		StoryModeScreen map = host.until(StoryModeScreen.class, 10);
		host.seconds(1);
		assertTrue(((Group)GameHost.field(map, "xuanguanReadyGroup")).isVisible());
		// The ready panel shown belongs to level 2, as its index label reads.
		assertEquals("2", ((Label)GameHost.field(map, "indexlabel")).getText().toString());

		host.tap(map.stage, (Actor)GameHost.field(map, "xuanguanChaGroup"));
		host.seconds(1);
		RoundKit.ready(host, map, 1);
		screen = startLevel1(host, map);
		RoundKit.cross(host, screen);
		// After one post, a fall ends the round with a score of 1.
		RoundKit.fall(host, screen);
		RoundKit.noRevive(host, screen); // no revive
		resultShown(host, screen); // one star, score 1: the records stay
		assertEquals(1, stars(screen));
		assertEquals("1", screen.xuanguanScoreLabel.getText().toString());
		// The best results, 3 stars and a score of 5, stay both in memory and in the save.
		assertEquals(3, MyGame.xuanguanXingNumber[0]);
		assertEquals(5, MyGame.xuanguanBestScore[0]);
		assertEquals(3, saved.getInt("xuanguanXingNumber0", 0));
		assertEquals(5, saved.getInt("xuanguanBestScore0", 0));
		host.tap(screen.stage, (Actor)GameHost.field(screen, "xuanguanGameoverResetGroup")); // retry: level 1's ready panel
		map = host.until(StoryModeScreen.class, 10);
		host.seconds(1);
		assertTrue(((Group)GameHost.field(map, "xuanguanReadyGroup")).isVisible());
		assertEquals("1", ((Label)GameHost.field(map, "indexlabel")).getText().toString());

		screen = startLevel1(host, map);
		RoundKit.fall(host, screen);
		RoundKit.noRevive(host, screen);
		resultShown(host, screen); // no star
		assertEquals(0, stars(screen));
		// With no star won, the next button is hidden.
		assertFalse(((Actor)GameHost.field(screen, "xuangaunGameoverNextGroup")).isVisible());
		Group result = GameHost.field(screen, "xuanguanGameoverGroup");
		host.tap(screen.stage, RoundKit.button(result, GongyongAssets.xuanguanRegion));
		map = host.until(StoryModeScreen.class, 10); // level select: the map, no panel
		host.seconds(1);
		// Reached through level select, the map shows no ready panel.
		assertFalse(((Group)GameHost.field(map, "xuanguanReadyGroup")).isVisible());
	}

	@Test
	public void rateUsShowsAfterAStoryResultUntilShownOnce () {
		GameHost host = new GameHost().save(1, true, 0);
		// false arms the prompt; once it has shown, the flag is saved as true so it will not show
		// again.
		RoundKit.prefs(host).edit().putBoolean("isXinshouCompleted3", false).commit(); // tutorial done, no prompt yet
		GameScreen screen = host.start().openLevel(1);
		RoundKit.crossFivePosts(host, screen);
		Group rate = GameHost.field(screen, "rateGroup");
		host.until(rate::isVisible, 20);
		host.seconds(1);
		assertTrue(RoundKit.prefs(host).getBoolean("isXinshouCompleted3", false));
		// Button 0 of the rate panel closes it.
		host.tap(screen.stage, TitleTest.buttons(rate).get(0)); // X
		host.seconds(1);
		assertFalse(rate.isVisible());
	}
}
