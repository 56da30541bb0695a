/*
 * Launches with a save of 5 and checks that the title screen's PLAY button stays hidden until
 * MyGame.dengru0Ended is set, and that tapping it opens the story map.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.oblaria.ninjagames.ui.DengruScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity loads, the title screen shows its buttons once the intro has ended, PLAY opens the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void titleThenPlayOpensTheStoryMapOnTheHighestUnlockedLevel () {
		GameHost host = new GameHost().save(5, true, 100).start();
		DengruScreen title = host.until(DengruScreen.class, 30);
		Group play = GameHost.field(title, "playGroup");
		assertTrue(!play.isVisible());
		host.until(() -> MyGame.dengru0Ended && play.isVisible(), 10);
		host.tap((Stage)GameHost.field(title, "stage"), play);
		host.until(StoryModeScreen.class, 30);
		// A save of 5 must give GAME_IS 4, so the map's level index counts from zero and opens on
		// the highest unlocked level.
		assertEquals(4, host.game().GAME_IS);
	}
}
