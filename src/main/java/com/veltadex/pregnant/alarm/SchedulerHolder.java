/*
 * Holds the single AlarmScheduler that AlarmScheduler.getInstance returns, created when this class
 * is first loaded.
 */
package com.veltadex.pregnant.alarm;

final class SchedulerHolder {

    public static AlarmScheduler INSTANCE = new AlarmScheduler();
}
