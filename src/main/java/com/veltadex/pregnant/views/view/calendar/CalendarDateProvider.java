/*
 * Keeps one shared month cursor for the calendar pages, reached through getInstance. getNextMonth
 * and getPreviousMonth move the cursor by one month before returning a copy, while getCurrentMonth
 * copies it unchanged, so callers always see the cursor's latest position and cannot alter it
 * through the returned calendars. reset sets every field back to now.
 */
package com.veltadex.pregnant.views.view.calendar;

import java.util.Calendar;

public class CalendarDateProvider {

    private final static String tag = CalendarDateProvider.class.getSimpleName();
    
    private Calendar monthCursor;
    private Calendar today;
    private Calendar selectedDate;
    
    private Calendar base;
    
    CalendarDateProvider() {
        reset();
    }
    
    public static CalendarDateProvider getInstance() {
        return CalendarDateProviderHolder.instance;
    }
    
    public final void reset() {
        today = Calendar.getInstance();
        base = Calendar.getInstance();
        monthCursor = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
    }

    public final Calendar getNextMonth() {
        monthCursor.add(Calendar.MONTH, 1);
        return (Calendar) monthCursor.clone();
    }
    
    public final Calendar getPreviousMonth() {
        monthCursor.add(Calendar.MONTH, -1);
        return (Calendar) monthCursor.clone();
    }
    
    public final Calendar getCurrentMonth() {
        return (Calendar) monthCursor.clone();
    }
    
}
