/*
 * Keeps the alarms table and the system AlarmManager in step. loadAlarm and loadAllAlarms build
 * Alarm objects from rows. updateAlarm, used after an edit, and refreshAlarm, used after a ring,
 * compute the next target day, write the whole row back, then schedule or cancel the system alarm.
 * Alarm id 3 follows ovulation days from CycleRecordStore; every other id follows its weekday
 * mask. The context must be set through setContext before any call that schedules or cancels.
 */
package com.veltadex.pregnant.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;

import java.util.Calendar;

public class AlarmScheduler {

    private static final String TAG = AlarmScheduler.class.getSimpleName();
    /**
     * Set through setContext. scheduleAlarm and cancelAlarm use it to reach AlarmManager and to
     * build the receiver intent.
     */
    private Context context;

    AlarmScheduler() {

    }

    /**
     * Returns null when no row has this id. Columns are read by position, so the select list order
     * must match the indices below.
     */
    public static Alarm loadAlarm(int id) {
        String sql = "select  alarm_id ,enable,ringtype, hour,minutes,weeks,days,message from alarms where alarm_id = '"
                + id + "'";
        Cursor cursor = DbManager.getInstance().query(sql);
        Alarm alarm = null;
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            alarm = new Alarm();
            alarm.setId(cursor.getInt(0));
            alarm.setEnable(cursor.getInt(1));
            alarm.setRingtype(cursor.getInt(2));
            alarm.setHour(cursor.getInt(3));
            alarm.setMinutes(cursor.getInt(4));
            alarm.setWeek(new WeekRepeat(cursor.getInt(5)));
            alarm.setDays(cursor.getLong(6));
            alarm.setMessage(cursor.getString(7));
            // The cursor is closed on both branches, including when it holds no rows.
            cursor.close();
        } else {
            if (null != cursor) {
                cursor.close();
            }
        }
        return alarm;
    }

    public static AlarmScheduler getInstance() {
        return SchedulerHolder.INSTANCE;
    }

    /**
     * Fills a fixed array of three from the first three rows, in query order.
     */
    public static Alarm[] loadAllAlarms() {
        String sql = "select  alarm_id ,enable,ringtype, hour,minutes,weeks,days,message from alarms ";
        Cursor cursor = DbManager.getInstance().query(sql);
        Alarm[] alarms = new Alarm[3];
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < 3; i++) {
                Alarm alarm = new Alarm();
                alarm.setId(cursor.getInt(0));
                alarm.setEnable(cursor.getInt(1));
                alarm.setRingtype(cursor.getInt(2));
                alarm.setHour(cursor.getInt(3));
                alarm.setMinutes(cursor.getInt(4));
                alarm.setWeek(new WeekRepeat(cursor.getInt(5)));
                alarm.setDays(cursor.getLong(6));
                alarm.setMessage(cursor.getString(7));
                alarms[i] = alarm;
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            if (null != cursor) {
                cursor.close();
            }
            // Callers must handle null, which is returned when the query yields no rows.
            alarms = null;
        }
        return alarms;
    }

    // Doubles single quotes so the text can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @SuppressLint("NewApi")
    private void scheduleAlarm(Alarm alarm) {
        Logger.logInfo(TAG, " 启动闹钟 >> " + alarm.toString());
        AlarmManager amNextUp = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentNextAlarm = new Intent(context, AlarmReceiver.class);
        intentNextAlarm.putExtra("alarmid", alarm.getId());
        // The alarm id is the request code, so each alarm owns one PendingIntent.
        // FLAG_CANCEL_CURRENT drops an earlier one with the same id so the new extras take effect.
        PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(context, alarm.getId(),
                intentNextAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        long millis = alarm.computeAlarmTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Logger.logInfo(TAG, calendar.get(Calendar.YEAR) + ":" + (calendar.get(Calendar.MONTH) + 1)
                + " : " + calendar.get(Calendar.DAY_OF_MONTH));
        Logger.logInfo(TAG, calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE)
                + " : " + calendar.get(Calendar.SECOND));
        Logger.logInfo(TAG, " millis  >> " + millis);
        Logger.logInfo(TAG, " current >> " + System.currentTimeMillis());
        Logger.logInfo(TAG, " days    >> " + DateUtil.currentDayNumber());
        // Only alarm 3 is handled when its computed time is already past: refreshAlarm looks up a
        // later ovulation day and, if one is found, stores and schedules it. Other alarms go to
        // AlarmManager unchanged.
        if (millis < System.currentTimeMillis()) {
            if (alarm.getId() == 3) {
                refreshAlarm(alarm);
            }
        }
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; AlarmManager delivers a
        // time that is already past right away.
        amNextUp.set(AlarmManager.RTC_WAKEUP, millis, pendingIntentAlarm);

    }

    /**
     * Cancels by rebuilding a matching PendingIntent with the same receiver and request code.
     * Extras are not part of the match, so the alarmid extra is not needed here.
     */
    private void cancelAlarm(Alarm alarm) {
        Logger.logInfo(TAG, " 清理闹钟 >> " + alarm.toString());
        AlarmManager amNextUp = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentNextAlarm = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(context, alarm.getId(),
                intentNextAlarm, 0);
        amNextUp.cancel(pendingIntentAlarm);
    }

    /**
     * Must be called before updateAlarm or refreshAlarm, which reach AlarmManager through this
     * context.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Recomputes the target day, writes every column back, then schedules only an enabled alarm
     * that is id 3 or has at least one weekday set. Every other alarm is cancelled.
     */
    public final void updateAlarm(Alarm alarm) {
        if (3 == alarm.getId()) {
            long nextOvulation = CycleRecordStore.getInstance().getNextOvulationFromToday();
            Logger.logError(TAG, "nextOvulation ==" + nextOvulation);
            // Alarm 3 rings on the day before the next ovulation. Example: a next ovulation day
            // number of 20000 stores 20000 - 1 = 19999.
            alarm.setDays(nextOvulation - 1);
        } else {
            // nextAlarmOffset returns 0 for later today, the days until the next enabled weekday,
            // or -1 for an empty mask. An empty mask is cancelled below in any case.
            alarm.setDays(DateUtil.currentDayNumber() + alarm.getWeek().nextAlarmOffset(alarm));
        }
        // Every value is written as a quoted literal and the message passes through escapeSql.
        String sql = " update alarms set "
                + "enable='" + alarm.getEnable()
                + "' ,ringtype=  '" + alarm.getRingtype()
                + "',hour='" + alarm.getHour()
                + "',minutes='" + alarm.getMinutes()
                + "',weeks='" + alarm.getWeek().getMask()
                + "',days='" + alarm.getDays()
                + "',message='" + escapeSql(alarm.getMessage())
                + "' where alarm_id= '" + alarm.getId() + "'";
        // The row is written before scheduling, so AlarmReceiver's loadAlarm later reads the day
        // just computed.
        DbManager.getInstance().execSql(sql);

        if (1 == alarm.getEnable()) {
            if (3 == alarm.getId()) {
                scheduleAlarm(alarm);
            } else if (alarm.getWeek().getMask() != 0) {
                scheduleAlarm(alarm);
            } else {
                cancelAlarm(alarm);
            }
        } else {
            cancelAlarm(alarm);
        }
    }

    /**
     * Called after an alarm fires. It moves the alarm to its next occurrence, persists it, and
     * schedules or cancels it by the same rules as updateAlarm.
     */
    public final void refreshAlarm(Alarm alarm) {
        if (3 == alarm.getId()) {
            // The lookup starts from the stored day plus 4, which is three days past the ovulation
            // day the stored value came from.
            long nextOvulation = CycleRecordStore.getInstance().queryNextOvulationDay(
                    alarm.getDays() + 4);
            // A result of 0 leaves the alarm, its row and its system alarm as they are.
            if (0 != nextOvulation) {
                alarm.setDays(nextOvulation - 1);
                String sql = " update alarms set "
                        + "enable='" + alarm.getEnable()
                        + "' ,ringtype=  '" + alarm.getRingtype()
                        + "',hour='" + alarm.getHour()
                        + "',minutes='" + alarm.getMinutes()
                        + "',weeks='" + alarm.getWeek().getMask()
                        + "',days='" + alarm.getDays()
                        + "',message='" + escapeSql(alarm.getMessage())
                        + "' where alarm_id= '" + alarm.getId() + "'";
                DbManager.getInstance().execSql(sql);
                if (1 == alarm.getEnable()) {
                    scheduleAlarm(alarm);
                } else {
                    cancelAlarm(alarm);
                }
            }
        } else {
            alarm.setDays(DateUtil.currentDayNumber() + alarm.getWeek().nextAlarmOffset(alarm));
            String sql = " update alarms set "
                    + "enable='" + alarm.getEnable()
                    + "' ,ringtype=  '" + alarm.getRingtype()
                    + "',hour='" + alarm.getHour()
                    + "',minutes='" + alarm.getMinutes()
                    + "',weeks='" + alarm.getWeek().getMask()
                    + "',days='" + alarm.getDays()
                    + "',message='" + escapeSql(alarm.getMessage())
                    + "' where alarm_id= '" + alarm.getId() + "'";
            DbManager.getInstance().execSql(sql);
            // Both conditions share one test here, because alarm 3 is handled in the branch above.
            if (1 == alarm.getEnable() && alarm.getWeek().getMask() != 0) {
                scheduleAlarm(alarm);
            } else {
                cancelAlarm(alarm);
            }
        }
    }
}
