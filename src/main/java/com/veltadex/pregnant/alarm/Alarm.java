/*
 * Carries one alarm's stored settings: switch state, time of day, target day number, ring type,
 * weekday mask and message. AlarmScheduler fills it from a database row and writes it back.
 * WeekRepeat reads the hour and minutes directly to decide whether today's ring time has passed.
 * computeAlarmTimeMillis turns the target day number plus time of day into an absolute time for
 * AlarmManager.
 */
package com.veltadex.pregnant.alarm;

import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;

import java.util.Calendar;

/**
 * Holds a single alarm.
 */
public final class Alarm {

    private int id;
    private int enable;
    /**
     * Package-private, unlike the other fields, so WeekRepeat.nextAlarmOffset can read hour and
     * minutes without getters.
     */
    int hour;
    int minutes;
    /**
     * Day number in the form DateUtil.calendarFromDayNumber accepts. AlarmScheduler sets it to the
     * current day number plus the weekday offset, or, for alarm 3, to the day before the next
     * ovulation.
     */
    private long days;
    private int ringtype;
    private WeekRepeat week;
    private String message;

    public final WeekRepeat getWeek() {
        return week;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setDays(long days) {
        this.days = days;
    }

    public final void setWeek(WeekRepeat week) {
        this.week = week;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getId() {
        return id;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final int getEnable() {
        return enable;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final int getHour() {
        return hour;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final int getMinutes() {
        return minutes;
    }

    public final void setRingtype(int ringtype) {
        this.ringtype = ringtype;
    }

    public final long getDays() {
        return days;
    }

    public final int getRingtype() {
        return ringtype;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * @return time since epoch in milliseconds
     */
    public final long computeAlarmTimeMillis() {
        // Starts from the stored day, which already holds the weekday offset, and sets hour and
        // minute with seconds at zero.
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo("Alarm", "----------*****___________");
        // Only the date part of this calendar matters, since the time fields are overwritten
        // below.
        Calendar cal = DateUtil.calendarFromDayNumber(days);
        Logger.logInfo("Alarm",
                cal.get(Calendar.YEAR) + ":" + (cal.get(Calendar.MONTH) + 1) + " : "
                        + cal.get(Calendar.DAY_OF_MONTH));
        Logger.logInfo("Alarm",
                cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " : "
                        + cal.get(Calendar.SECOND));
        Logger.logInfo("Alarm", "----------");
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes);
        // Milliseconds are not touched here, so they keep whatever calendarFromDayNumber left in
        // them.
        cal.set(Calendar.SECOND, 0);

        Logger.logInfo("Alarm", cal.get(Calendar.YEAR) + ":" + (cal.get(Calendar.MONTH) + 1)
                + " : " + cal.get(Calendar.DAY_OF_MONTH));
        Logger.logInfo("Alarm", cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE)
                + " : " + cal.get(Calendar.SECOND));
        // Example: the day number of some date, with hour 7 and minutes 30, yields that date at
        // 07:30:00 local time in epoch milliseconds.
        long alarmMillis = cal.getTimeInMillis();
        Logger.logInfo("Alarm", "currentTimeMillis =" + currentTimeMillis);
        Logger.logInfo("Alarm", "alarmTimeMillis   =" + alarmMillis);
        return alarmMillis;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Alarm [id=");
        sb.append(this.id);
        sb.append(", enable=");
        sb.append(this.enable);
        sb.append(", hour=");
        sb.append(this.hour);
        sb.append(", minutes=");
        sb.append(this.minutes);
        sb.append(", days=");
        sb.append(this.days);
        sb.append(", ringtype=");
        sb.append(this.ringtype);
        sb.append(", week=");
        // Requires week to be set; the raw mask is printed, not the day names.
        sb.append(this.week.getMask());
        sb.append(", Message=");
        sb.append(this.message);
        sb.append("]");
        return sb.toString();
    }
}
