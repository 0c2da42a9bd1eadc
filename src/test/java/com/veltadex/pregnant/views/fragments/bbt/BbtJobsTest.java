/*
 * Drives the BBT tab end to end through RootActivity, using the app's own database and preferences
 * and the AlarmManager and notification shadows. setUp marks both BBT guides as seen so they do
 * not cover the screen; a test that needs a guide sets its flag back to 0 before starting. Data
 * goes into dateinfo, localrecord and alarms by raw SQL before the activity starts, and is read
 * back after UI actions. b7 also registers an account on the test's ApiServer and checks the
 * requests it received.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.veltadex.pregnant.AppTestSupport;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.NotifyService;
import com.veltadex.pregnant.util.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Jobs B1-B7 of the BBT tab, driven from RootActivity: chart, zoomed cycle, info pages, reminders,
 * a firing reminder and the baby plan.
 */
@RunWith(RobolectricTestRunner.class)
public class BbtJobsTest extends AppTestSupport {

	@Before
	public void setUp() {
		// Committed before any activity starts. The guide tests set one of these back to 0.
		prefs().edit().putInt("yindao_bbt", 1).putInt("yindao_bbt_zoom", 1).commit();
	}

	private void openBbtTab() {
		startRoot();
		// enonce_tabnav_plan opens the tab tagged bbt, as StartTest checks.
		click(R.id.enonce_tabnav_plan);
	}

	private static void sql(String sql) {
		// Statements run as given, with no bound parameters, so every value is written inline as
		// quoted text.
		DbManager.getInstance().execSql(sql);
	}

	/**
	 * Days from today-29 to today+10, those up to today with their own temperature, the last 14 in
	 * a high phase (36.86 to 36.99); cycles start on the status '1' days. Returns the temperature
	 * text the detail shows for each date.
	 */
	private static Map<String, String> seedDays(long... cycleStarts) {
		Map<String, String> byDate = new HashMap<String, String>();
		long today = DateUtil.currentDayNumber();
		// Both tables are emptied first, so only the seeded days exist and a second call in the
		// same test replaces the data.
		sql("delete from dateinfo");
		sql("delete from localrecord");
		for (int i = 0; i < 40; i++) {
			// i 0 is today-29, i 29 is today and i 39 is today+10.
			long day = today - 29 + i;
			String status = "0";
			for (long s : cycleStarts) {
				if (s == day) {
					status = "1";
				}
			}
			// Every day gets stage 2 and isrecord 1, with status '1' only on a cycle start.
			sql("insert into dateinfo (days, ovlulation, stage, stage_status, status, isrecord) values ('" + day
					+ "','0','2','0','" + status + "','1')");
			String date = DateUtil.formatWithPattern(day, "yyyy.MM.dd");
			// Days with no reading keep 00.00 as their expected detail text.
			byDate.put(date, "00.00");
			if (i < 30) {
				// Days 0 to 15 get 36.10 to 36.25, and days 16 to 29 get 36.86 to 36.99. For
				// example, i 3 gives 36.13 and i 20 gives 36.90.
				String temperature = "36." + (i < 16 ? 10 + i : 70 + i);
				sql("insert into localrecord (date_record, temperature) values ('" + day + "','" + temperature + "')");
				// The expected text is the float's own string, so 36.90 becomes 36.9 and 36.10
				// becomes 36.1.
				byDate.put(date, "" + Float.parseFloat(temperature));
			}
		}
		return byDate;
	}

	private static String alarmColumn(int id, String column) {
		return value("select " + column + " from alarms where alarm_id='" + id + "'");
	}

	private static ShadowAlarmManager alarms() {
		// Shadow of the application's AlarmManager, which records what was scheduled.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Lets the chart finish its scroll and draws it, as the screen would. */
	private static void drawChart(View chart) {
		// Ten rounds of idle, computeScroll and draw let a scroll animation run out, since each
		// idle advances the clock 2 s.
		for (int i = 0; i < 10; i++) {
			idle();
			chart.computeScroll();
			// An empty Canvas runs the chart's drawing code without any bitmap behind it.
			chart.draw(new Canvas());
		}
	}

	@Test
	public void b1_dragChart_showsTheCentredDay() {
		Map<String, String> byDate = seedDays();
		openBbtTab();
		View chart = activity.findViewById(R.id.kidnom_view_cycle_chart);
		drawChart(chart);
		String before = text(R.id.kidnom_view_day_detail_date_text);
		// drag to the right: earlier days move to the centre
		long t = SystemClock.uptimeMillis();
		// All four events share downTime t. The finger moves from x 20 to 200 at y 50, 180 px to
		// the right, with meta state 0.
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 90, 50, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 50, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 50, 0));
		drawChart(chart);
		String date = text(R.id.kidnom_view_day_detail_date_text);
		assertFalse("the centred day changes: " + before, date.equals(before));
		assertTrue("a recorded day is centred: " + date, byDate.containsKey(date));
		// The shown temperature must match what seedDays expected for that date, for example 36.9
		// for a reading stored as 36.90.
		assertEquals(byDate.get(date), text(R.id.kidnom_view_day_detail_temperature_text));
		// the centred day's point, in the high phase, lies inside the chart, above its axis
		Canvas canvas = new Canvas();
		chart.draw(canvas);
		// ShadowLegacyCanvas records draw calls. Circle 0, the first drawn, is taken as the
		// centred day's point.
		float y = ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnCircle(0).centerY;
		float axis = chart.getHeight() - activity.getResources().getDimension(R.dimen.bbt_bottom_margin);
		// The point must lie below the top edge and above the axis, which sits bbt_bottom_margin
		// above the chart's bottom.
		assertTrue("drawn at y " + y, y > 0 && y < axis);
	}

	@Test
	public void b2_zoomCycle_showsItsLength_andNoCycleSaysNoData() {
		seedDays();
		// The zoom guide is switched back on for this test, so its first-use display can be
		// checked.
		prefs().edit().putInt("yindao_bbt_zoom", 0).commit();
		openBbtTab();
		click(R.id.kidnom_view_bbt_zoom_toggle);
		// seedDays() with no arguments marks no status '1' day, so there is no cycle to zoom into.
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// the zoom guide shows on first use and goes on the second tap
		assertEquals(View.VISIBLE, activity.findViewById(R.id.yindao).getVisibility());

		long today = DateUtil.currentDayNumber();
		// Cycles now start at today-20, today+8 and today+10. Today's cycle runs from today-20 to
		// today+7, 28 days, and the next from today+8 to today+9, 2 days.
		seedDays(today - 20, today + 8, today + 10);
		click(R.id.kidnom_view_bbt_zoom_toggle); // closes
		click(R.id.kidnom_view_bbt_zoom_toggle); // opens on today's cycle
		assertEquals("该周期共28天", text(R.id.kidnom_view_day_detail_status_text));
		// today-20 is the earliest cycle start, so there is nothing before it.
		click(R.id.kidnom_view_zoom_previous);
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// the next cycle has days but no readings yet: the chart shows its dates, not today's cycle's
		click(R.id.kidnom_view_zoom_next);
		assertEquals("该周期共2天", text(R.id.kidnom_view_day_detail_status_text));
		Canvas canvas = new Canvas();
		view(R.id.kidnom_view_bbt_zoom_view).draw(canvas);
		// The first text drawn is the first date of that cycle, today+8, as month and day.
		assertEquals(DateUtil.formatMonthDay(today + 8), ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnTextEvent(0).text);
	}

	@Test
	public void b2_firstRunGuide_isHiddenOnTap() {
		prefs().edit().putInt("yindao_bbt", 0).commit();
		openBbtTab();
		View guide = activity.findViewById(R.id.yindao);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// performClick is called directly, with no idle, so the hide and the saved flag must
		// happen inside the click handler itself.
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals(1, prefs().getInt("yindao_bbt", 0));
	}

	@Test
	public void b3_infoPages_openOverTheTab_andBackReturns() {
		openBbtTab();
		int[] tabs = {R.id.tab_line, R.id.tab_measure, R.id.tab_today};
		Class<?>[] pages = {BBTLinesFragment.class, BbtMeasureFragment.class, BbtTemperatureFragment.class};
		// Each info page opens over the tab in R.id.container and is popped with back. This leaves
		// the container empty and the back stack at 0 before the next tab.
		for (int i = 0; i < tabs.length; i++) {
			click(tabs[i]);
			Fragment page = top(R.id.container);
			assertTrue(pages[i].isInstance(page));
			assertTrue(page.getView().isShown());
			back();
			assertNull(top(R.id.container));
			assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		}
	}

	@Test
	public void b4_reminderList_switchSchedulesAndCancels() {
		// weeks 127 has all seven day bits set. Alarm 1 starts at 12:30 and, after the next
		// statement, disabled.
		sql("update alarms set weeks='127', hour='12', minutes='30' where alarm_id='1'");
		sql("update alarms set enable='0' where alarm_id='1'");
		openBbtTab();
		click(R.id.tab_notice);
		assertTrue(top(R.id.main_fragment_container_host) instanceof AlarmFragment);
		assertEquals("每天", text(R.id.kidnom_view_alarm_row_morning_title));
		assertEquals("下午12:30", text(R.id.kidnom_view_alarm_row_morning_time));
		assertEquals("排卵日前一天", text(R.id.kidnom_view_alarm_row_ovulate_title));

		// Each toggle writes enable to the alarms row and schedules or cancels the system alarm.
		// The second click undoes the first.
		click(R.id.kidnom_view_alarm_row_morning_toggle);
		assertEquals("1", alarmColumn(1, "enable"));
		assertNotNull(alarms().getNextScheduledAlarm());
		click(R.id.kidnom_view_alarm_row_morning_toggle);
		assertEquals("0", alarmColumn(1, "enable"));
		// Null means nothing is left scheduled, so turning the row off also cancelled the pending
		// alarm.
		assertNull(alarms().getNextScheduledAlarm());
	}

	@Test
	public void b5_editReminder_savesAndReschedules() {
		openBbtTab();
		click(R.id.tab_notice);
		click(R.id.kidnom_view_alarm_row_morning_button);
		assertTrue(top(R.id.main_fragment_container_host) instanceof MorningAlarmFragment);
		TimePicker picker = (TimePicker) activity.findViewById(R.id.alarm_time_picker);
		picker.setCurrentHour(7);
		picker.setCurrentMinute(45);
		click(R.id.alarm_enable);

		// the weekday three days ahead, so it is not today
		Calendar at = Calendar.getInstance();
		at.add(Calendar.DATE, 3);
		int weekday = at.get(Calendar.DAY_OF_WEEK);
		click(R.id.alarm_repeat_row);
		// DAYS follows Calendar order: index 0 is Sunday, DAY_OF_WEEK 1, so weekday-1 picks the
		// matching button.
		click(DAYS[weekday - 1]);
		click(R.id.repeat_save);
		// Locale.CHINA with EEEE gives the full weekday name for a single chosen day.
		assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(at.getTime()), text(R.id.alarm_repeat_text));

		click(R.id.alarm_label_row);
		EditText label = (EditText) activity.findViewById(R.id.label_edit);
		label.setText("123456789012345678901234"); // 24 characters: the limit
		// The watcher runs during setText, so the toast is there without idling.
		assertEquals("字数已经达到上限", ShadowToast.getTextOfLatestToast());
		label.setText("量体温");
		click(R.id.label_save);
		assertEquals("量体温", text(R.id.alarm_label_text));

		click(R.id.alarm_ring_row);
		assertEquals("基础体温提醒", text(R.id.title));
		// The third ring option is stored as ringtype 2, as checked after saving.
		click(R.id.option3);
		click(R.id.option_save);
		assertEquals("静音", text(R.id.alarm_ring_text));

		click(R.id.alarm_save);
		assertTrue(top(R.id.main_fragment_container_host) instanceof AlarmFragment);
		assertEquals("上午07:45", text(R.id.kidnom_view_alarm_row_morning_time));
		assertEquals("7", alarmColumn(1, "hour"));
		assertEquals("45", alarmColumn(1, "minutes"));
		// weeks is a bitmask with bit weekday-1 per chosen day. A Wednesday, DAY_OF_WEEK 4, gives
		// 1 << 3 = 8.
		assertEquals("" + (1 << (weekday - 1)), alarmColumn(1, "weeks"));
		assertEquals("2", alarmColumn(1, "ringtype"));
		assertEquals("量体温", alarmColumn(1, "message"));
		at.set(Calendar.HOUR_OF_DAY, 7);
		at.set(Calendar.MINUTE, 45);
		// Compared only to the minute, since the trigger time may carry seconds.
		assertEquals(MINUTE.format(at.getTime()), MINUTE.format(alarms().getNextScheduledAlarm().triggerAtTime));

		// every day at 0:00, a time that has passed today: it rings tomorrow
		click(R.id.kidnom_view_alarm_row_morning_button);
		picker = (TimePicker) activity.findViewById(R.id.alarm_time_picker);
		picker.setCurrentHour(0);
		picker.setCurrentMinute(0);
		click(R.id.alarm_repeat_row);
		// Clicking the six other days adds them to the one already chosen, so all seven end up
		// selected.
		for (int day : DAYS) {
			if (day != DAYS[weekday - 1]) {
				click(day);
			}
		}
		click(R.id.repeat_save);
		assertEquals("每天", text(R.id.alarm_repeat_text));
		click(R.id.alarm_save);
		at = Calendar.getInstance();
		at.add(Calendar.DATE, 1);
		at.set(Calendar.HOUR_OF_DAY, 0);
		at.set(Calendar.MINUTE, 0);
		assertEquals(MINUTE.format(at.getTime()), MINUTE.format(alarms().getNextScheduledAlarm().triggerAtTime));
	}

	@Test
	public void b5_reminderSubPages_stayAfterATurnOfTheDevice_andSave() {
		// weeks 0 and ringtype 0 give a known start, so each saved change shows in the row.
		sql("update alarms set weeks='0', ringtype='0' where alarm_id='1'");
		openBbtTab();
		click(R.id.tab_notice);
		click(R.id.kidnom_view_alarm_row_morning_button);
		click(R.id.alarm_repeat_row);
		// Each sub-page is rebuilt from saved state before it is used, so it and the page under it
		// must survive the turn.
		recreate();
		click(R.id.day1);
		click(R.id.repeat_save);
		assertEquals("星期日", text(R.id.alarm_repeat_text));
		click(R.id.alarm_label_row);
		recreate();
		type(R.id.label_edit, "量体温");
		click(R.id.label_save);
		click(R.id.alarm_ring_row);
		recreate();
		click(R.id.option3);
		click(R.id.option_save);
		assertEquals("静音", text(R.id.alarm_ring_text));
		// day1 alone sets bit 0, so weeks is 1.
		assertEquals("1", alarmColumn(1, "weeks"));
		assertEquals("量体温", alarmColumn(1, "message"));
		assertEquals("2", alarmColumn(1, "ringtype"));
	}

	private static final int[] DAYS = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
	/**
	 * One shared formatter, used only from the test thread.
	 */
	private static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Test
	public void b6_remindersFire_notify_andEachDoneStopsTheSoundAndClearsIt() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer the app creates is collected, so the test can check which ones are
		// playing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Every data source reports a 60 s length and a 0 ms preparation delay, so playback can
		// start in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Both alarms ring every day with ring type 1. They start disabled, so the toggles below
		// turn them on and schedule them.
		sql("update alarms set weeks='127', enable='0', ringtype='1' where alarm_id in (1, 2)");
		openBbtTab();
		click(R.id.tab_notice);
		click(R.id.kidnom_view_alarm_row_morning_toggle);
		click(R.id.kidnom_view_alarm_row_evening_toggle);
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// Sending each PendingIntent delivers it as the alarm would at its time.
			alarm.operation.send();
		}
		idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).size());
		assertTrue(players.get(players.size() - 1).isPlaying());

		Application app = RuntimeEnvironment.getApplication();
		// Ids 2 then 1. Each done removes one notification, so the count falls 2, 1, 0.
		for (int id = 2; id > 0; id--) {
			// 完成 on the posted notification sends its PendingIntent, which starts NotifyService
			View notification = shadowOf(nm).getNotification(id).contentView.apply(app, null);
			click(notification.findViewById(R.id.notificationButton));
			Intent done = shadowOf(app).getNextStartedService();
			// The service is built from the captured intent and given one start command with
			// startId 1.
			Robolectric.buildService(NotifyService.class, done).create().startCommand(0, 1);
			assertNull(shadowOf(nm).getNotification(id));
			assertEquals(id - 1, shadowOf(nm).size());
			// After each done no player is still playing, not just the one for that notification.
			for (MediaPlayer player : players) {
				assertFalse(player.isPlaying());
			}
		}
	}

	@Test
	public void b7_babyPlan_savesPicksAndSendsThem() throws Exception {
		// The session id from register and star_index 11 are both committed before the app starts.
		prefs().edit().putString("session_id", register("plan@example.com", "plan", "123456")).putInt("star_index", 11).commit();
		startRoot();
		click(R.id.home_toolbar_augur);
		assertTrue(top(R.id.main_frame) instanceof BabyPlanFragment);
		// the saved star, index 11, gives the month in the year after the saved year (index 1)
		assertEquals("请在2016年2月之前做好怀孕准备", text(R.id.plan_tip_text));
		click(R.id.year_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.common_date_pick_year)).setCurrentItem(3);
		dialog.findViewById(R.id.common_date_pick_button_submit).performClick();
		click(R.id.plan_save);
		// The sync is sent off the main thread, so the test polls the server's request log.
		waitFor("plan sent", () -> sent(YEAR_3));
		assertEquals(3, prefs().getInt("year_index", 0));
		assertTrue(sent(YEAR_3));
		// The plan page has left main_frame once it was sent.
		assertNull(top(R.id.main_frame));
	}

	/**
	 * Text the syncrecord commits must contain, matched after slashes are unescaped.
	 */
	private static final String YEAR_3 = "\"question/baby_birth_year\",\"item_value\":\"3\"";

	private boolean sent(String item) {
		for (ApiServer.Call call : server.requests()) {
			if ("syncrecord".equals(call.route())
					&& call.params().get("commits").replace("\\/", "/").contains(item)) {
				return true;
			}
		}
		return false;
	}
}
