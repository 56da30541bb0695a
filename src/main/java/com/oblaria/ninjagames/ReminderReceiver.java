/*
 * Turns a reminder broadcast into a notification. It first reads the notification switch from the
 * game's preferences and returns silently when it is off. Otherwise it builds a launcher-style
 * intent for MainActivity and posts one auto-cancelling notification whose id comes from the
 * broadcast action.
 */
package com.oblaria.ninjagames;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminders MyGame.pause schedules (broadcasts "DALIY_RI" and "SAN_RI", declared for this class in the
 * manifest) and, while notifications are on in the settings (prefs "ninja1"), shows each as a notification with the
 * broadcast's title and message; tapping it opens the game.
 * The small icon is a framework one: the app packs no res/ of its own.
 */
public class ReminderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The switch defaults to false, so a device with no saved settings gets no reminders.
		if (!context.getSharedPreferences("ninja1", Context.MODE_PRIVATE).getBoolean("isNotificationOpen", false))
			return;
		// NEW_TASK is needed because the PendingIntent starts the activity from outside any
		// activity task.
		Intent open = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.star_on)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the action's hash, so a second broadcast with the same action replaces the
		// earlier notification instead of stacking beside it.
		manager.notify(intent.getAction().hashCode(), notification);
	}
}
