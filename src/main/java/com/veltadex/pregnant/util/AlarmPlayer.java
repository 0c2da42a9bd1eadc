/*
 * Plays and stops an Alarm's sound through one MediaPlayer, held by the single instance that
 * getInstance returns. playAlarm first stops any sound and records an analytics event carrying the
 * alarm id. It then branches on ring type: 0 plays the device's default ringtone from its URI, 1
 * plays a bundled raw sound chosen by alarm id, and any other type plays nothing. stopAlarm stops
 * the player and drops it.
 */
package com.veltadex.pregnant.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;

import java.util.HashMap;
import java.util.Map;

/**
 * 激活闹钟
 */
public class AlarmPlayer {

	private static final String TAG = AlarmPlayer.class.getSimpleName();
	/**
	 * Indexed by the alarm id itself, so ids 1 to 3 pick the three raw sounds.
	 */
	private static final Integer[] ALARM_SOUNDS = { 0, R.raw.alarmmozart, R.raw.alarmkirei, R.raw.alermjuly };
	private MediaPlayer player;

	private AlarmPlayer() {
	}

	AlarmPlayer(byte marker) {
		this();
	}

	public static AlarmPlayer getInstance() {
		return AlarmPlayerHolder.INSTANCE;
	}

	/** 
	 * @param ctx
	 * @param alarm 
	 */
	public final void playAlarm(Context ctx, Alarm alarm) {
		// A sound still ringing is stopped first, so the null checks below always create a new
		// player and the done button always reaches the one ringing.
		stopAlarm();
		Map<String, String> alarmMap = new HashMap<String, String>();
		alarmMap.put("alarm_id", alarm.getId() + "");
		AnalyticsHelper.trackEvent(ctx, "forum_create_reply_success_imagenum", alarmMap);
		if (alarm.getRingtype() != 2) {
			// 播放系统默认铃声
			if (alarm.getRingtype() == 0) {
				if (player == null) {
					player = new MediaPlayer();
				}
				Uri notify = RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE);
				try {
					player.setDataSource(notify.toString());
					player.prepare();
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 播放内置音频
			if (alarm.getRingtype() == 1) {
				if (player == null) {
					player = MediaPlayer.create(ctx, ALARM_SOUNDS[alarm.getId()]);
				}
				try {
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void stopAlarm() {
		if (player != null) {
			player.stop();
			player = null;
		}
	}
}
