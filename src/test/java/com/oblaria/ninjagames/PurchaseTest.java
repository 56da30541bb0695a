/*
 * Drives the map's coin shop, limited-time offer and double-coin panels with taps, then checks
 * what Store recorded and what the game credited. The first pass runs with
 * Store.answerPaidForTests off and only collects the requested item indices. The second pass turns
 * it on and checks each purchase's effect in turn. It then plays level 1 to see double coins
 * applied. The host and map fields are shared so the small tap helpers act on the current map.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.doodlemobile.gamecenter.billing.Store;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coin packs, the limited-time offer and double coins go to the billing stand-in. Unpaid, nothing is
 * credited; answered paid (this test's own switch), each gives what it sells: double coins doubles the next round's.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	GameHost host;
	StoryModeScreen map;

	/**
	 * The static switch is reset after every test, so a failure partway through cannot leave later
	 * tests answered as paid.
	 */
	@After
	public void unpaidAgain () {
		Store.answerPaidForTests = false;
	}

	void tap (Actor a) {
		// A zero-width group is replaced by its first child as the tap target, and every tap is
		// followed by half a second of frames.
		host.tap(map.stage, a instanceof Group && a.getWidth() == 0 ? ((Group)a).getChildren().first() : a);
		host.seconds(0.5f);
	}

	/** Buys the coin packs given, from the shop's coin tab, then leaves the shop. */
	void packs (int... packs) {
		tap((Actor)GameHost.field(map, "shangdianGroup"));
		// This selects the coin tab, so the buttons counted next are the coin packs.
		tap(map.shopCoinYingyingImage);
		for (int i : packs) {
			tap(TitleTest.buttons(map.shopCoinGroup).get(i));
			// Two seconds after each request let the purchase's answer arrive before the next tap.
			host.seconds(2);
		}
		tap(map.shopBackGroup);
	}

	void offer () {
		tap((Actor)GameHost.field(map, "temaiGroup"));
		java.util.List<Actor> buttons = TitleTest.buttons(map.timeOfferGroup);
		// The last button of the offer panel is the one tapped to buy.
		tap(buttons.get(buttons.size() - 1));
		host.seconds(2);
	}

	void doubleCoins () {
		tap(((Group)GameHost.field(map, "doubleCoinGroup0")).getChildren().first());
		java.util.List<Actor> buttons = TitleTest.buttons(map.doubleCoinInGroup);
		tap(buttons.get(buttons.size() - 1));
		host.seconds(2);
	}

	@Test
	public void purchasesCreditOnlyWhenPaid () {
		host = new GameHost().save(1, true, 100).start();
		map = host.openMap();
		// The list is cleared first, so the comparison below holds only this test's requests.
		Store.requested.clear();
		packs(0, 1);
		offer();
		doubleCoins();
		// Packs 0 and 1, then the offer and double coins, were requested as items 0, 1, 6 and 7,
		// in tap order.
		assertEquals(Arrays.asList(0, 1, 6, 7), Store.requested);
		assertEquals(100, MyGame.coinNumber);
		// One assert covers all three: adFree and isCoinDoubled stay false and ninja 2 stays
		// locked.
		assertFalse(MyGame.adFree || MyGame.isCoinDoubled || !MyGame.isLockedInBob[2]);

		Store.answerPaidForTests = true;
		packs(0);
		// 100 + 500 = 600: pack 0 credits 500 coins and nothing else.
		assertEquals(600, MyGame.coinNumber);
		assertFalse(MyGame.adFree);
		packs(1);
		// 600 + 1300 = 1900, and pack 1 also sets adFree.
		assertEquals(1900, MyGame.coinNumber);
		assertTrue(MyGame.adFree);
		offer();
		// 1900 + 1000 = 2900; the offer also unlocks ninja 2 and hides its own button on the map.
		assertEquals(2900, MyGame.coinNumber);
		assertFalse(MyGame.isLockedInBob[2]);
		assertFalse(((Actor)GameHost.field(map, "temaiGroup")).isVisible());
		doubleCoins();
		assertTrue(MyGame.isCoinDoubled);
		// Once bought, the double-coin button is hidden as well.
		assertFalse(((Actor)GameHost.field(map, "doubleCoinGroup")).isVisible());

		// the next round, level 1, pays its coins twice
		tap(((Group[])GameHost.field(map, "xuanguanGroups"))[0]);
		tap((Actor)GameHost.field(map, "xuanguanKaishiGroup"));
		GameScreen round = host.until(GameScreen.class, 60);
		// The balance is read after the round has opened, so only this round's payout is counted.
		int before = MyGame.coinNumber;
		RoundKit.crossFivePosts(host, round);
		host.until(() -> round.isXuanguan[1], 15); // the result panel has counted the score, then pays the coins
		host.seconds(2);
		assertTrue(round.coinNumber > 0);
		// The rise is twice round.coinNumber: with 7 coins earned, the balance goes up by 14.
		assertEquals(before + 2 * round.coinNumber, MyGame.coinNumber);
	}
}
