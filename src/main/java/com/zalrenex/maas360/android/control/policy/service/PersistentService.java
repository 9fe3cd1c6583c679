/*
 * Runs as a sticky foreground service that keeps an ongoing notification showing and opens the
 * app's splash activity when it is tapped. Each onStartCommand rebuilds and reposts the
 * notification and sets the static running flag. onDestroy clears the flag and removes the
 * notification.
 */
package com.zalrenex.maas360.android.control.policy.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;

import unnamed.FileLogger;
import androidx.core.app.NotificationCompat;
import unnamed.PendingIntentHelper;
import unnamed.ResourceIds;
import unnamed.StringResourceIds3;

public class PersistentService extends Service {

	/**
	 * Set to true on each start command and to false in onDestroy; a new process starts with it
	 * false.
	 */
	public static boolean running = false;

	private static final String logTag = PersistentService.class.getSimpleName();

	/**
	 * Ignore any sort of binding from client
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		FileLogger.logDebugMessages(logTag, "onCreate");
	}

	@Override
	public void onDestroy() {
		running = false;
		// Passing true removes the notification as well as ending the foreground state.
		stopForeground(true);
		super.onDestroy();
	}

	@SuppressLint("ForegroundServiceType")
	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {

		FileLogger.logDebugMessages(logTag, "onStartCommand");

		super.onStartCommand(intent, flags, startId);

		running = true;

		final Intent launchIntent = new Intent("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
		launchIntent.setClassName(this.getApplicationContext(), "com.zalrenex.maas360.android.control.ui.SplashActivity");
		final PendingIntent pendingIntent = PendingIntentHelper.getActivity(this, 0, launchIntent, 0);
		final Context context = getApplicationContext();
		// The large icon cast requires the maas_notify resource to be a bitmap drawable; any other
		// drawable type throws ClassCastException here.
		final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "M360IMP")
						.setContentTitle(getString(StringResourceIds3.app_name)).setContentIntent(pendingIntent)
						.setSmallIcon(ResourceIds.maas_notify_small)
						.setLargeIcon(((BitmapDrawable) getResources().getDrawable(ResourceIds.maas_notify)).getBitmap())
						.setTicker(getString(StringResourceIds3.app_name)).setPriority(1)
						.setContentText(String.format(getString(StringResourceIds3.touch_to_launch), getString(StringResourceIds3.app_name)));

		final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(notificationBuilder);
		final Notification notification = bigTextStyle.bigText(
						String.format(getString(StringResourceIds3.touch_to_launch), getString(StringResourceIds3.app_name)))
						.build();
		// The plain assignment replaces any flags that build() set; the ongoing flag keeps the
		// user from swiping the notification away, and the alert-once flag stops the sound from
		// replaying on reposts.
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_ONGOING_EVENT;

		notification.defaults |= Notification.DEFAULT_SOUND;

		// Uses the same id on every start, so the existing notification is updated rather than a
		// second one added.
		startForeground(666, notification);

		// Asks the system to recreate the service after killing it; the redelivered intent may be
		// null, and this method only passes it to super.
		return START_STICKY;
	}
}
