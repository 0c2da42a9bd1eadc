/*
 * Handles the broadcast AlarmManager delivers for a scheduled alarm. It reloads the alarm by the
 * id carried in the intent, moves it to its next occurrence, then shows a notification and plays
 * the ring.
 */
package com.veltadex.pregnant.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltadex.pregnant.util.AlarmPlayer;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo(TAG, " intent >> " + intent.getIntExtra("alarmid", -1));
        // A missing extra gives -1, so intents without an id fail the check below and are ignored.
        int alarmId = intent.getIntExtra("alarmid", -1);
        if (alarmId > 0) {
            Alarm alarm = AlarmScheduler.getInstance().loadAlarm(alarmId);
            // Runs before notifying, so the stored day and the system alarm move past the
            // occurrence that just fired.
            AlarmScheduler.getInstance().refreshAlarm(alarm);
            NotificationHelper.getInstance().showNotification(context, alarm);
            AlarmPlayer.getInstance().playAlarm(context, alarm);
        }
    }
}
