/*
 * Maps dates to a count of days since 1970 and back, and parses or formats dates. dayNumberOf
 * computes the count by formula, the private calendarFromDayNumber walks whole years to invert it,
 * and the public wrappers pass Dates, millis and the current time through them in the default time
 * zone.
 */
package com.veltadex.pregnant.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil
{

    public DateUtil()
    {
    }

    // Walks year by year from 1970 (leap cycle offset 2, so 1972 is the first leap year).
    private static Calendar calendarFromDayNumber(int dayNumber)
    {
        // i tracks the place in the four-year cycle and n the years passed; example: 400 loses 365
        // for 1970, leaving 35, then 1971 drives it negative, so 365 is added back and the result
        // is 1971, day of year 36, which is 5 February.
        int i = 2;
        int n = 0;
        do
        {
            if (i % 4 == 0)
                dayNumber -= 366;
            else
                dayNumber -= 365;
            if (dayNumber < 0)
            {
                if (i % 4 == 0)
                    dayNumber += 366;
                else
                    dayNumber += 365;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, n + 1970);
                // DAY_OF_YEAR is 1-based while the remainder is 0-based; the other fields,
                // including the time of day, keep the current moment's values.
                calendar.set(Calendar.DAY_OF_YEAR, dayNumber + 1);
                return calendar;
            }
            i++;
            n++;
        } while (true);
    }

    // Number of days since the start of 1970.
    public static int dayNumberOf(Calendar now)
    {
        int year = now.get(Calendar.YEAR);
        // year/4 - 492 counts the leap years from 1972 up to and including this year; the current
        // year's own extra day is taken back below. Example: 1 January 1972 gives 732, then 731,
        // then 730.
        int ret = -492 + (365 * (year - 1970) + year / 4) + now.get(Calendar.DAY_OF_YEAR);
        if (year % 4 == 0)
            ret--;
        return ret - 1;
    }

    public static long dateToDayNumber(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dayNumberOf(calendar);
    }

    public static long currentDayNumber()
    {
        return dayNumberOf(Calendar.getInstance());
    }

    public static Calendar calendarFromDayNumber(long dayNumber)
    {
        return calendarFromDayNumber((int)dayNumber);
    }

    public static String weekdayName(int x)
    {
        // Any x outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return weekdayNames[x];
    }

    public static long parseToMillis(String str, String formatStr)
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        try
        {
            Date date = df.parse(str);
            cal.setTime(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // On a ParseException the calendar still holds the current time, so the current millis are
        // returned.
        return cal.getTimeInMillis();
    }

    public static long dayNumberOfMillis(long millis)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return dayNumberOf(cal);
    }

    public static String formatMonthDay(long dayNumber)
    {
        Calendar cal = calendarFromDayNumber(dayNumber);
        // MONTH is 0-based, hence the +1; day 400 formats as 2.5.
        return (new StringBuilder(String.valueOf(cal.get(Calendar.MONTH) + 1))).append(".").append(cal.get(Calendar.DAY_OF_MONTH)).toString();
    }

    public static String formatWithPattern(long dayNumber, String pattern)
    {
        Calendar cal = calendarFromDayNumber(dayNumber);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(cal.getTime()).toString();
    }

    public static Date parseChineseDate(String source)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5");
        Date date = null;
        try
        {
            date = format.parse(source);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Returns null when the source does not match the pattern.
        return date;
    }

    private static final String weekdayNames[] = {
        "", "\u661F\u671F\u65E5", "\u661F\u671F\u4E00", "\u661F\u671F\u4E8C", "\u661F\u671F\u4E09", "\u661F\u671F\u56DB", "\u661F\u671F\u4E94", "\u661F\u671F\u516D"
    };

}
