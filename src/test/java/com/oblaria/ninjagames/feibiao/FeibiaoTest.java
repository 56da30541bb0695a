package com.oblaria.ninjagames.feibiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.oblaria.ninjagames.GameHost;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.ui.GongyongAssets;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story level 43 (Ninja rush, difficulty 1): swipe up throws a dart, tilt moves, distance scores, a hit ends; near the finish the view holds. */
@RunWith(RobolectricTestRunner.class)
public class FeibiaoTest {
	@Test
	public void swipeThrowsTiltMovesDistanceGivesAStarThenAHitOffersARevive () {
		GameHost host = new GameHost().save(43, true, 5000).start();
		GameScreen screen = host.openLevel(43);
		World world = ((FeibiaoScreen)screen).world;
		host.running(screen);
		host.until(() -> world.bob.achieved, 5); // the ninja has run in to the middle

		// Swipe up and a little right: one dart flies up to the right.
		int inHand = world.xingNumber;
		host.down(240, 600);
		host.drag(240, 600, 260, 450, 5);
		host.up(260, 450);
		host.frame();
		assertEquals(inHand - 1, world.xingNumber);
		assertEquals(1, world.feibiao1s.size());
		Feibiao1 dart = world.feibiao1s.get(0);
		assertTrue(dart.vecolity.y > 0 && dart.vecolity.x > world.bobV[world.modeIs]);

		// Tilt the phone (top edge to the left as the screen reads it): the ninja runs back from the middle.
		host.tilt(2, 0, 9.6f);
		host.seconds(0.3f);
		host.tilt(0, 0, 9.8f);
		host.frame();
		assertTrue(world.bob.position.x - world.middle < -100);

		// The distance run scores: 30 m (aim_score[0]) is the first star.
		host.until(() -> screen.winNumber == 1, 10);
		assertTrue(world.score >= 30);

		// Standing still, the ninja is hit by the enemies' aimed darts: the revive offer shows.
		host.until(() -> screen.fuhuoGroup.isVisible(), 12);
		assertEquals(World.BobState.death, world.bobState);
		assertFalse(screen.isLived);
		assertTrue(screen.winNumber < 3);

		// Revived with coins up to the finish: the view stops 150 px short of the line and stays there.
		float held = world.div[world.modeIs] * world.aimScore[world.modeIs][2] + 240 - 150;
		host.until(() -> {
			if (screen.fuhuoGroup.isVisible()) host.tap(screen.stage, screen.fuhuoJinbiGroup);
			return world.middle > held;
		}, 60);
		host.frame();
		assertEquals(held, ((FeibiaoScreen)screen).renderer.camera.position.x, 0.01f);
	}

	/** A challenge replayed: the best-score label stands at the best score's marker, the last-death label at the last death's. */
	@Test
	public void replayedChallengeLabelsEachMarker () {
		GameHost host = new GameHost().save(80, true, 0).unlockChallenge(13);
		host.activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit().putBoolean("isEndlessPlayed13", true)
			.putInt("endlessLastDie13", 5).putInt("endlessBestScore13", 20).commit();
		FeibiaoScreen screen = (FeibiaoScreen)host.start().openChallenge(13);
		host.running(screen);
		Map<TextureRegion, Float> drawnAt = new HashMap<>();
		screen.renderer.batcher = new SpriteBatch() {
			@Override
			public void draw (TextureRegion region, float x, float y) {
				drawnAt.put(region, x);
				super.draw(region, x, y);
			}
		};
		host.frame();
		float div = screen.world.div[screen.world.modeIs];
		assertEquals(20 * div + 240 - 70, drawnAt.get(GongyongAssets.bestScoreRegion), 0.01f);
		assertEquals(5 * div + 240 - 70, drawnAt.get(GongyongAssets.lastDieRegion), 0.01f);
	}
}
