/*
 * Walks the title screen's settings, credits, more-games and exit paths in one session, with a
 * relaunch in the middle. buttons() finds tappable children by their listeners, so the tests pick
 * buttons by the order they were added, not by field name. title() waits for the screen and then
 * for PLAY to show before any tap. The relaunch replaces the host, so the title screen and its
 * stage are fetched again after it.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.ninjagames.ui.DengruScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the title screen: settings (kept over a relaunch), credits, more games, Back and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	/** The children of a panel that take taps (buttons), in the order they were added. */
	static List<Actor> buttons (Group panel) {
		// An actor counts as a button once it has any listener; the rest are skipped, and a panel
		// with no listeners gives an empty list.
		List<Actor> list = new ArrayList<Actor>();
		for (Actor a : panel.getChildren())
			if (a.getListeners().size > 0) list.add(a);
		return list;
	}

	static DengruScreen title (GameHost host) {
		// Waits first for the title screen and then for PLAY to become visible, so callers get a
		// screen whose buttons already show.
		DengruScreen title = host.until(DengruScreen.class, 30);
		host.until(((Group)GameHost.field(title, "playGroup"))::isVisible, 10);
		return title;
	}

	@Test
	public void settingsCreditsMoreGamesAndExit () {
		GameHost host = new GameHost().save(1, true, 0).start();
		DengruScreen title = title(host);
		Stage stage = GameHost.field(title, "stage");
		Group settings = GameHost.field(title, "dengruShezhiGroup");
		host.tap(stage, (Actor)GameHost.field(title, "shezhiGroup"));
		host.seconds(0.5f);
		assertTrue(settings.isVisible());
		Image[] knobs = GameHost.field(title, "buttonImage");
		// Every knob is tapped once, 0.2 s apart; the check after the loop needs each tap to have
		// turned its option off.
		for (Image knob : knobs) {
			host.tap(stage, knob);
			host.seconds(0.2f);
		}
		assertFalse(host.game().isMusicOpen || host.game().isSfxOpen || host.game().isNotificationOpen);

		// credits open from the settings panel and close with their cross
		Group credits = GameHost.field(title, "dengruCreaditsGroup");
		List<Actor> settingsButtons = buttons(settings);
		// The last tappable child of the settings panel opens the credits, and the first tappable
		// child of the credits panel closes them.
		host.tap(stage, settingsButtons.get(settingsButtons.size() - 1));
		assertTrue(credits.isVisible());
		host.tap(stage, buttons(credits).get(0));
		assertFalse(credits.isVisible());

		// the app is closed and launched again: the three choices are still off
		host = host.relaunch();
		title = title(host);
		stage = GameHost.field(title, "stage");
		assertFalse(host.game().isMusicOpen || host.game().isSfxOpen || host.game().isNotificationOpen);
		host.tap(stage, (Actor)GameHost.field(title, "shezhiGroup"));
		host.seconds(0.5f);
		// Every isOPen1Image must show after the relaunch, which proves the off choices were read
		// back from the save.
		for (Image off : (Image[])GameHost.field(title, "isOPen1Image"))
			assertTrue(off.isVisible());
		host.back();
		assertFalse(((Group)GameHost.field(title, "dengruShezhiGroup")).isVisible());

		// more games goes to the platform
		Platform.messages.clear();
		// The message list was cleared just before, so only messages posted after this tap count.
		host.tap(stage, (Actor)GameHost.field(title, "moregamesGroup"));
		host.frames(2);
		assertTrue(Platform.messages.contains(2));

		// Back opens the exit dialog; NO closes it; Back and YES end the activity
		Group exit = GameHost.field(title, "exitGroup");
		host.back();
		host.seconds(0.5f);
		assertTrue(exit.isVisible());
		// Buttons of the exit dialog in the order added: 0 is YES, 1 is more games, 2 is NO.
		List<Actor> yesMoreNo = buttons(exit);
		host.tap(stage, yesMoreNo.get(2));
		host.seconds(0.5f);
		assertFalse(exit.isVisible());
		host.back();
		host.seconds(0.5f);
		assertTrue(exit.isVisible());
		host.tap(stage, yesMoreNo.get(0));
		host.frames(2);
		assertTrue(host.activity.isFinishing());
	}
}
