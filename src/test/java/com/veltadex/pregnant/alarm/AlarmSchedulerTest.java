package com.veltadex.pregnant.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A weekly reminder rings on the next chosen weekday at the chosen time.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

	@Test
	public void weeklyReminder_ringsOnNextChosenWeekday() {
		// the weekday three days ahead, so it is not today
		Calendar target = Calendar.getInstance();
		target.add(Calendar.DATE, 3);
		int weekday = target.get(Calendar.DAY_OF_WEEK);

		Alarm alarm = AlarmScheduler.loadAlarm(1);
		alarm.setEnable(1);
		alarm.setHour(8);
		alarm.setMinutes(30);
		alarm.setWeek(new WeekRepeat(1 << (weekday - 1)));
		AlarmScheduler.getInstance().updateAlarm(alarm);

		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(
				(AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		target.set(Calendar.HOUR_OF_DAY, 8);
		target.set(Calendar.MINUTE, 30);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		assertEquals(format.format(target.getTime()), format.format(scheduled.triggerAtTime));
	}
}
