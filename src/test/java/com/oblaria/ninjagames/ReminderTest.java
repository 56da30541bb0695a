/*
 * Pauses and resumes the game host and inspects Robolectric's shadow AlarmManager and
 * NotificationManager to check the game's reminders. Each scheduled alarm is fired by sending its
 * PendingIntent. The posted notification is then found by the hash of the broadcast's action and
 * compared with the intent's extras. The second half turns notifications off in the title screen's
 * settings. It then checks that pausing schedules nothing and that firing an alarm kept from
 * before posts nothing.
 */
package com.oblaria.ninjagames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.oblaria.ninjagames.ui.DengruScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Pausing schedules the daily and three-day reminders (notifications on), resuming cancels them; each broadcast
 * becomes a notification with its title and message that opens the game. With notifications off nothing is scheduled
 * and nothing is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	@Test
	public void remindersWhilePausedShowAsNotifications () {
		GameHost host = new GameHost().save(1, true, 0).start();
		DengruScreen title = TitleTest.title(host);
		AlarmManager alarms = (AlarmManager)host.activity.getSystemService(Context.ALARM_SERVICE);
		host.pause();
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// Exactly two alarms are set on pause; their intent actions tell them apart below.
		assertEquals(2, scheduled.size());
		NotificationManager notifications = (NotificationManager)host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (ScheduledAlarm alarm : scheduled) {
			Intent reminder = shadowOf(alarm.operation).getSavedIntent();
			// Only the "DALIY_RI" action repeats daily; the other alarm must repeat every three
			// days.
			assertEquals("DALIY_RI".equals(reminder.getAction()) ? AlarmManager.INTERVAL_DAY : 3 * AlarmManager.INTERVAL_DAY,
				alarm.getIntervalMs());
			// The first trigger lies in the future, so nothing fires at the moment of pausing.
			assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
			try {
				alarm.operation.send(); // the alarm goes off
			} catch (PendingIntent.CanceledException e) {
				// A cancelled PendingIntent fails the test instead of being skipped.
				throw new AssertionError(e);
			}
			// One frame is run after sending, before the notification is looked up.
			host.frames(1);
			// The notification id is the action's hashCode, so each reminder replaces its own
			// earlier notification rather than stacking.
			Notification shown = shadowOf(notifications).getNotification(reminder.getAction().hashCode());
			assertEquals(reminder.getStringExtra("title"), shadowOf(shown).getContentTitle().toString());
			assertEquals(reminder.getStringExtra("message"), shadowOf(shown).getContentText().toString());
			Intent open = shadowOf(shown.contentIntent).getSavedIntent();
			// Tapping the notification must start an activity, and that activity must be
			// MainActivity.
			assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
			assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		}
		host.resume();
		// Resuming removes both alarms.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

		// notifications switched off in the settings: pausing schedules nothing, and a reminder set earlier posts nothing
		Stage stage = GameHost.field(title, "stage");
		host.tap(stage, (Actor)GameHost.field(title, "shezhiGroup"));
		host.seconds(0.5f);
		// buttonImage[2] is the notifications switch, as the empty schedule after the next pause
		// shows.
		host.tap(stage, ((Image[])GameHost.field(title, "buttonImage"))[2]);
		host.seconds(0.2f);
		host.pause();
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		// Earlier notifications are cleared so the count below sees only what this broadcast
		// posts.
		notifications.cancelAll();
		try {
			// The first alarm's PendingIntent, kept from the first pause, is sent again: the
			// broadcast arrives but must post nothing.
			scheduled.get(0).operation.send();
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		host.frames(1);
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}
}
