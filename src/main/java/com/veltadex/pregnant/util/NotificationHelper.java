/*
 * Shows and removes the status-bar notification for an Alarm. showNotification builds a custom
 * layout with the alarm message as ticker and title. It adds a done button that starts
 * NotifyService with ACTION_ALARM_DONE and the alarm id, and a tap action that opens RootActivity,
 * then posts the notification under the alarm id. cancelNotification removes the notification with
 * that same id, so both calls must be given the id the alarm was shown with.
 */
package com.veltadex.pregnant.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.views.activitys.RootActivity;

/**
 * 通知
 */
public class NotificationHelper {

	private final String TAG = NotificationHelper.class.getSimpleName();
	private static NotificationHelper INSTANCE = new NotificationHelper();
	/**
	 * Cached on first use by showNotification or cancelNotification.
	 */
	private static NotificationManager notificationManager = null;

	private NotificationHelper() {
	}

	public static NotificationHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * @param alarmId
	 */
	public static void cancelNotification(Context context, int alarmId) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationManager.cancel(alarmId);
	}

	/**
	 * @param context
	 * @param alarm
	 */
	public static void showNotification(Context context, Alarm alarm) {
		// A null alarm posts nothing.
		if (alarm != null) {
			String tickerText = alarm.getMessage();
			long when = System.currentTimeMillis();

			// 设置属性
			Notification notification = new Notification(R.drawable.ic_launcher, tickerText, when);
			notification.flags = Notification.FLAG_AUTO_CANCEL; // 自动删除状态栏图标

			// 设置通知内容
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_item);
			contentView.setImageViewResource(R.id.notificationImage, R.drawable.ic_launcher);
			contentView.setTextViewText(R.id.notificationTitle, tickerText);

			// 设置按钮
			Intent doneIntent = new Intent(context, NotifyService.class);
			doneIntent.setAction(NotifyService.ACTION_ALARM_DONE);
			doneIntent.putExtra("id", alarm.getId());
			// The alarm id is the request code, so each alarm's done button carries its own id.
			// PendingIntent matching ignores extras.
			contentView.setOnClickPendingIntent(R.id.notificationButton, PendingIntent.getService(context, alarm.getId(),
					doneIntent, 1));
			notification.contentView = contentView;

			// 设置点击后的行为
			Intent notificationIntent = new Intent(context, RootActivity.class);
			// With the alarm id as request code, each alarm gets its own tap PendingIntent;
			// FLAG_UPDATE_CURRENT replaces the extras of one already held, though this intent
			// carries none.
			PendingIntent contentIntent = PendingIntent.getActivity(context, alarm.getId(), notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;

			// 显示notification
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// Posting with an id already on screen replaces that notification rather than adding a
			// second one.
			notificationManager.notify(alarm.getId(), notification);
		}
	}

}
