/*
 * Generates cycles from today with a fixed period and cycle length, then reads back single
 * dateinfo rows by day number, along with the next ovulation and next period days. Each check
 * joins the stage, stage_status and ovlulation columns with slashes. So 3/2/2 means stage 3,
 * status 2 and ovulation flag 2.
 */
package com.veltadex.pregnant.sync;

import static org.junit.Assert.assertEquals;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cycle prediction written to dateinfo: period, fertile window and ovulation day, for a cycle
 * inside 25-33 and for one outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleCalendarTest {

	/** "stage/stage_status/ovlulation" of the dateinfo row for day today+offset. */
	private static String day(int today, int offset) {
		TableRow row = CycleRecordStore.getRecordByDays(today + offset);
		return row.getValue("stage") + "/" + row.getValue("stage_status") + "/" + row.getValue("ovlulation");
	}

	@Test
	public void cycleInsideRange_fertileDays10to17_ovulationDay14() {
		int today = (int) DateUtil.currentDayNumber();
		// Day 0 starts a 5-day period in a 28-day cycle. The next period is day 28, and ovulation
		// is day 14, 14 days before it, as the last two asserts check.
		CycleCalendar.getInstance().generateCycles(today, 5, 28);

		assertEquals("1/1/1", day(today, 0));  // period starts
		assertEquals("1/3/1", day(today, 4));  // last period day
		// Days 9 and 18 hold the same state, on either side of the fertile window.
		assertEquals("2/2/1", day(today, 9));
		assertEquals("3/1/1", day(today, 10)); // fertile window opens
		assertEquals("3/2/2", day(today, 14)); // ovulation
		assertEquals("3/3/1", day(today, 17)); // fertile window closes
		assertEquals("2/2/1", day(today, 18));
		// Both lookups count from today, so with day 0 as today they return today plus the offset.
		assertEquals(today + 14, CycleRecordStore.getNextOvulationFromToday());
		assertEquals(today + 28, CycleRecordStore.getNextPeriodFromToday());
	}

	@Test
	public void cycleOutsideRange_fertileDays19to26_ovulationDay21() {
		int today = (int) DateUtil.currentDayNumber();
		// 35 is above 25-33. Ovulation is day 21, still 14 days before the next period at day 35.
		// The window becomes days 19 to 26, two days before ovulation to five after, where at 28
		// it ran four before to three after.
		CycleCalendar.getInstance().generateCycles(today, 5, 35);

		assertEquals("1/1/1", day(today, 0));
		assertEquals("1/3/1", day(today, 4));
		assertEquals("2/2/1", day(today, 18));
		assertEquals("3/1/1", day(today, 19));
		assertEquals("3/2/2", day(today, 21));
		assertEquals("3/3/1", day(today, 26));
		assertEquals("2/2/1", day(today, 27));
		assertEquals(today + 21, CycleRecordStore.getNextOvulationFromToday());
		assertEquals(today + 35, CycleRecordStore.getNextPeriodFromToday());
	}
}
