/*
 * Plays a whole session with real taps and keys, then relaunches the activity and checks what came
 * back. It checks the coin balance, level 2 open while level 3 stays locked, level 1's three
 * stars, music off with sound effects still on, and the map's star total. The balance is captured
 * before the relaunch, so it is compared with whatever the round actually paid. The settings are
 * changed first, so their save is tested alongside the round's.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.oblaria.ninjagames.ui.DengruScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved game: music switched off, level 1 won (stars, coins, level 2 open), back from
 * the map to the title (back button, Back key); all of it is there after the activity is destroyed and created again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	@Test
	public void progressIsKeptOverARelaunch () {
		GameHost host = new GameHost().save(1, true, 0).start();
		DengruScreen title = TitleTest.title(host);
		Stage stage = GameHost.field(title, "stage");
		host.tap(stage, (Actor)GameHost.field(title, "shezhiGroup"));
		host.seconds(0.5f);
		// buttonImage[0] is the music switch, as the asserts after the relaunch show: isMusicOpen
		// is false while isSfxOpen stays true.
		host.tap(stage, ((Image[])GameHost.field(title, "buttonImage"))[0]);
		host.back();
		StoryModeScreen map = host.openMap();

		host.tap(map.stage, ((Group[])GameHost.field(map, "xuanguanGroups"))[0]);
		host.frames(30);
		host.tap(map.stage, (Actor)GameHost.field(map, "xuanguanKaishiGroup"));
		GameScreen round = host.until(GameScreen.class, 60);
		RoundKit.crossFivePosts(host, round);
		host.until(() -> round.isXuanguan[3], 15); // the result panel has shown stars, score and coins
		Group result = GameHost.field(round, "xuanguanGameoverGroup");
		// Button 3 of the result panel leads back to the map, which the next line waits for.
		host.tap(round.stage, TitleTest.buttons(result).get(3)); // next, shop, retry, level select
		map = host.until(StoryModeScreen.class, 30);
		host.seconds(1);
		// The balance is read after the result has paid out, and it becomes the value expected
		// after the relaunch.
		int coins = MyGame.coinNumber;
		assertTrue(coins > 0);

		// Both ways back to the title are used, first the on-screen button and then the Back key,
		// before the relaunch.
		host.tap(map.stage, (Actor)GameHost.field(map, "backGroup"));
		host.until(DengruScreen.class, 30);
		host.openMap();
		host.back();
		host.until(DengruScreen.class, 30);

		// relaunch returns a new host, and the variable is replaced so later calls reach the
		// recreated game.
		host = host.relaunch();
		assertEquals(coins, MyGame.coinNumber);
		// isLockedInXuanguan is zero-based: index 1 is level 2 and index 2 is level 3.
		assertFalse(MyGame.isLockedInXuanguan[1]);
		assertTrue(MyGame.isLockedInXuanguan[2]);
		assertEquals(3, MyGame.xuanguanXingNumber[0]);
		assertFalse(host.game().isMusicOpen);
		assertTrue(host.game().isSfxOpen);
		host.openMap();
		// The star total is checked after openMap and equals level 1's three stars.
		assertEquals(3, MyGame.xingxingNumber);
		assertEquals(1, host.game().GAME_IS); // PLAY opens the map on the highest open level
	}
}
