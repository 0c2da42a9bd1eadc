/*
 * Handles one start command. A matching ALARM_DONE intent stops the alarm and cancels the
 * notification named by its id extra, and every start ends the service.
 */
package com.veltadex.pregnant.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the "done" button of an alarm notification (see NotificationHelper): stops the
 * ringing alarm and removes that alarm's notification.
 */
public class NotifyService extends Service {

	public static final String ACTION_ALARM_DONE = "com.veltadex.pregnant.ALARM_DONE";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_ALARM_DONE.equals(intent.getAction())) {
			// A missing id extra gives -1, which is still passed to cancelNotification.
			int id = intent.getIntExtra("id", -1);
			AlarmPlayer.getInstance().stopAlarm();
			NotificationHelper.cancelNotification(this, id);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
