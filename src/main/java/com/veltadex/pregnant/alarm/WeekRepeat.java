/*
 * Stores the weekdays an alarm repeats on as a bit mask. Bit day-1 stands for the Calendar day
 * constant day, from SUNDAY=1 to SATURDAY=7. nextAlarmOffset turns the mask and the alarm's time
 * into the number of days until the next ring, which AlarmScheduler adds to the current day
 * number. toggleDay flips single days, and toString renders the mask as a label.
 */
package com.veltadex.pregnant.alarm;

import com.veltadex.pregnant.util.Logger;

import java.util.Calendar;

/**
 * Class to contain the week-info of the alarm and operate on it.
 */
public final class WeekRepeat {
    // 0-6 to store the Week with Calendar constants
    private int mask;

    /**
     * Indexed by Calendar day constant; entry day equals 1 << (day - 1), the same bit isDayEnabled
     * tests.
     */
    private final int[] BIT_VALUES = new int[] {
            0x00, 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40
    };

    private final String[] DAY_NAMES = new String[] {
            "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",
    };

    private final String NEVER_LABEL = "永不";
    private final String EVERY_DAY_LABEL = "每天";

    /**
     * Sunday's bit (1) plus Saturday's bit (1 << 6 = 64), so 65.
     */
    private final int WEEKEND_MASK = 1 + (1 << (Calendar.SATURDAY - 1));
    private final String WEEKEND_LABEL = "周末";

    public WeekRepeat(int maskValue) {
        this.mask = maskValue;
    }

    public final int getMask() {
        return mask;
    }

    /**
     * Returns -1 when no day is set.
     */
    public final int nextAlarmOffset(Alarm alarm) {
        if (mask != 0) {
            Calendar c = Calendar.getInstance();
            boolean isFirst = false;
            int exactCurrentDay = c.get(Calendar.DAY_OF_WEEK);
            int adjustedAlarmDay = 0;
            // number of passes through index 0, which is not a weekday
            int offset = 0;
            int daysAhead = 0;
            // Walks day values modulo 8, so the sequence runs through 1..7 and 0. Value 0 is no
            // weekday; offset counts it so it can be taken off the step count. Example: today
            // Friday (6), only Monday set: values 6, 7, 0, 1, 2 stop at daysAhead 4 with offset 1,
            // giving 4 - 1 = 3.
            for (; daysAhead < Calendar.SATURDAY + 2; daysAhead++) {
                adjustedAlarmDay = (exactCurrentDay + daysAhead) % (Calendar.SATURDAY + 1);
                if (adjustedAlarmDay == 0) {
                    offset++;
                }
                if (isDayEnabled(adjustedAlarmDay)) {
                    // Matches only at daysAhead 0, because an enabled today stops the loop at its
                    // first step.
                    if (adjustedAlarmDay == exactCurrentDay) {// 如果是相等的情况，比较时间大小
                        isFirst = true;
                        break;
                    }
                    break;
                }
            }
            // Today is the first enabled day. The result is 0 if the alarm time is still ahead
            // today, otherwise the next enabled day, which is 7 when today is the only one.
            if (isFirst) {// 同一天
                long currentMillis = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentMillis);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                if (alarm.hour >= 12) {
                    calendar.set(Calendar.AM_PM, Calendar.PM);
                }
                calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
                calendar.set(Calendar.MINUTE, alarm.minutes);
                calendar.set(Calendar.SECOND, 0);
                Logger.logInfo("Alarm", calendar.get(Calendar.YEAR) + ":"
                        + (calendar.get(Calendar.MONTH) + 1) + " : "
                        + calendar.get(Calendar.DAY_OF_MONTH));
                Logger.logInfo("Alarm", calendar.get(Calendar.HOUR) + ":"
                        + calendar.get(Calendar.MINUTE) + " : " + calendar.get(Calendar.SECOND));
                long alarmMillis = calendar.getTimeInMillis();
                Logger.logInfo("Alarm", "currentTimeMillis =" + currentMillis);
                Logger.logInfo("Alarm", "alarmTimeMillis   =" + alarmMillis);
                if (alarmMillis > currentMillis) {
                    return 0;
                } else {
                    int next = 1;
                    // Maps current day plus next onto 1..7, wrapping Saturday to Sunday. Example:
                    // today Wednesday (4), Wednesday and Friday set: next 1 gives 5 (off), next 2
                    // gives 6 (Friday), so the result is 2.
                    while (!isDayEnabled((exactCurrentDay + next - 1) % 7 + 1)) {
                        next++;
                    }
                    return next;
                }
            }
            return daysAhead - offset;
        }
        return -1;
    }

    /**
     * Day must be 0..7. Day 0 adds BIT_VALUES[0], which is zero, so the mask stays. Checking
     * before adding or subtracting keeps each bit at 0 or 1.
     */
    public final void toggleDay(int day) {
        if (day > Calendar.SATURDAY || day < 0) {
            return;
        }
        if (!isDayEnabled(day)) {
            mask += BIT_VALUES[day];
        } else if (isDayEnabled(day)) {
            mask -= BIT_VALUES[day];
        }
    }

    public final boolean isDayEnabled(int day) {
        // Day 1 tests bit 0 (Sunday), day 7 tests bit 6 (Saturday).
        return (mask & (1 << (day - 1))) > 0;
    }

    @Override
    public String toString() {
        String result;
        // Checks in order: no days, all seven days (0x7F), weekend only. Otherwise it joins day
        // names from Sunday to Saturday with no separator.
        if (0 == mask) {
            result = NEVER_LABEL;
        } else if (0x7F == mask) {
            result = EVERY_DAY_LABEL;
        } else if (mask == WEEKEND_MASK) {
            result = WEEKEND_LABEL;
        } else {
            StringBuilder daysList = new StringBuilder();
            for (int day = Calendar.SUNDAY; day < Calendar.SATURDAY + 1; day++) {
                if (isDayEnabled(day)) {
                    daysList.append(DAY_NAMES[day]);
                }
            }
            result = daysList.toString();
        }
        return result;
    }

}
