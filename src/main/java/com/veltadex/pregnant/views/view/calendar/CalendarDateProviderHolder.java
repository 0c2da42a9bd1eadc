/*
 * Holds the single CalendarDateProvider, created when this class is first initialised.
 */
package com.veltadex.pregnant.views.view.calendar;

final class CalendarDateProviderHolder {

    public static CalendarDateProvider instance = new CalendarDateProvider();
}
