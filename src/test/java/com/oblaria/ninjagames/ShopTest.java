/*
 * Drives the story map's shop in one GameHost session saved with 6000 coins: it opens the shop,
 * picks the second ninja, buys and equips it, then starts level 1 and checks which skeleton the
 * renderer loaded. The purchase is checked both in the static MyGame fields and in the "ninja1"
 * preferences, so it must be kept in memory and saved. The last check compares the renderer's
 * skeleton data by identity with the asset manager's entry, so it passes only when that loaded
 * asset is the one in use.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;
import com.qs.utils3.MySpineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the shop's ninja tab a ninja is chosen, bought with coins (saved as owned) and equipped: the next game loads that ninja. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Test
	public void chooseBuyAndEquipANinja () {
		GameHost host = new GameHost().save(1, true, 6000).start();
		StoryModeScreen map = host.openMap();
		// The shop button is a private field, read through GameHost.field; the one-second wait
		// comes before the panels' visibility is checked.
		host.tap(map.stage, (Actor)GameHost.field(map, "shangdianGroup"));
		host.seconds(1);
		assertTrue(map.shopGroup.isVisible() && map.shopRoleGroup.isVisible());

		Group aoyama = (Group)TitleTest.buttons(map.shopRoleGroup).get(1); // the second portrait
		host.tap(map.stage, aoyama.getChildren().peek());
		assertEquals(1, MyGame.CHOICE_IS);
		// The three buttons are checked by index below: 0 must show before buying, 1 after buying,
		// and 2 after equipping.
		Group[] buyEquip = GameHost.field(map, "equippedGroup");
		assertTrue(buyEquip[0].isVisible());
		host.fps = 144; // a phone with a 144 Hz screen: the price still counts down, over at most 124 frames
		host.tap(map.stage, buyEquip[0]);
		host.seconds(2.5f);
		// With 6000 coins saved and the price read from Constants.BOB_VALUE[1], the balance must
		// drop by exactly that price, no more and no less.
		assertEquals(6000 - Constants.BOB_VALUE[1], MyGame.coinNumber);
		assertFalse(MyGame.isLockedInBob[1]);
		assertFalse(host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).getBoolean("isLockedInBob1", true));

		assertTrue(buyEquip[1].isVisible());
		host.tap(map.stage, buyEquip[1]);
		assertEquals(1, MyGame.BOB_IS);
		assertTrue(buyEquip[2].isVisible());
		assertTrue(map.shopGouImage[1].isVisible() && map.shopGouImage[1].getDrawable() != null); // the "in use" tick

		// the next game, level 1, loads Aoyama
		host.tap(map.stage, map.shopBackGroup);
		host.seconds(0.5f);
		host.tap(map.stage, ((Group[])GameHost.field(map, "xuanguanGroups"))[0]);
		host.frames(30);
		host.tap(map.stage, (Actor)GameHost.field(map, "xuanguanKaishiGroup"));
		GameScreen level = host.until(GameScreen.class, 60);
		Object ninja = GameHost.field(GameHost.field(level, "renderer"), "renzheSkeleton");
		assertSame(host.game().manager.get("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class).skeletonData,
			GameHost.field(ninja, "data"));
	}
}
