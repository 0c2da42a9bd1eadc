/*
 * Keeps the single CycleCalendar, built once through its byte-argument constructor.
 */
package com.veltadex.pregnant.sync;

/**
 * Holds the singleton. It is created on the first getInstance call, when this class is first
 * loaded.
 */
final class CycleCalendarHolder {
    public static CycleCalendar instance = new CycleCalendar((byte) 0);
}
