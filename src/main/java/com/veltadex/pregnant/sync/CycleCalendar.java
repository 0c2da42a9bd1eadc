/*
 * Builds per-day rows for a cycle calendar and writes them through DbManager. replaceRange marks
 * one cycle of days as period, fertile window or other stage, deletes the existing rows for that
 * day range and inserts the new ones. generateCycles and generateRecords call it fifteen times in
 * a row, and each call starts where the last one ended through the shared startDay field.
 */
package com.veltadex.pregnant.sync;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * 计算生理期和预测日期范围
 * 
 */

public class CycleCalendar {
	private static final String TAG = CycleCalendar.class.getSimpleName();
	private final int batchCount = 10;// 开头范围
	private final int repeatCount = 15;// 结尾范围
	/**
	 * Day cursor: each row built with startDay++ moves it one day on, so after replaceRange(start,
	 * ..., cycle) it equals start + cycle.
	 */
	private int startDay = 0;

	// 禁止外部得到实例
	private CycleCalendar() {
	}

	// 供 CycleCalendarHolder 创建单例
	CycleCalendar(byte marker) {
		this();
	}

	/**
	 * 计算周期日期项
	 */
	private static TableRow createRecord(int day) {
		// Every column but days starts as 0 until replaceRange marks it.
		TableRow tr = new TableRow(12);
		tr.setValue("days", day + "");
		tr.setValue("ovlulation", "0");
		tr.setValue("stage", "0");
		tr.setValue("stage_status", "0");
		tr.setValue("status", "0");
		tr.setValue("isrecord", "0");
		return tr;
	}

	/**
	 * 获取单例CycleCalendar对象
	 */
	public static CycleCalendar getInstance() {
		return CycleCalendarHolder.instance;
	}

	/**
	 * 创建日期
	 * 
	 * @param start
	 * @param end
	 */
	public final void insertDays(int start, int end) {
		// end is exclusive: insertDays(5, 8) inserts days 5, 6 and 7, and start >= end inserts
		// nothing.
		if (start <= end) {
			for (int day = start; day < end; day++) {
				DbManager.getInstance().execSql(createRecord(day).insertSql());
			}
		}
	}

	/**
	 * 计算生理期和预测日期范围，并写入数据库
	 * 
	 * @param today
	 *            基准日期
	 * @param firstday
	 *            生理期天数
	 * @param cycle
	 *            生理周期
	 */
	public final void generateCycles(int today, int firstday, int cycle) {
		// Example with today 1000 and cycle 28: startDay becomes 720 and the loop inserts default
		// rows for days 720 to 999, leaving startDay at 1000. The fifteen replaceRange calls then
		// cover days 1000 to 1419.
		startDay = today - batchCount * cycle;

		for (int i = 0; i < batchCount; i++) {
			int start = startDay;
			TableRow[] rowArray = new TableRow[cycle];
			for (int day = 0; day < cycle; day++) {
				rowArray[day] = createRecord(startDay++);
			}
			for (int day = 0; day < rowArray.length; day++) {
				DbManager.getInstance().execSql(rowArray[day].insertSql());
			}
		}
		for (int i = 0; i < repeatCount; i++) {
			replaceRange(startDay, firstday, cycle);
		}
	}

	/**
	 * 计算生理期和预测日期范围，并写入数据库
	 * 
	 * @param start
	 *            起始日期
	 * @param firstday
	 *            生理期天数
	 * @param cycle
	 *            生理周期
	 */
	public final void generateRecords(int start, int firstday, int cycle) {
		startDay = start;

		for (int i = 0; i < repeatCount; i++) {
			replaceRange(startDay, firstday, cycle);
		}
	}

	/**
	 * 重写某一范围内的记录
	 * 
	 * @param start
	 * @param firstday
	 * @param cycle
	 */
	public final void replaceRange(int start, int firstday, int cycle) {
		TableRow[] rowArray = null;
		// Lengths 25 to 33 take the else branch, which puts the window at days cycle-18 to
		// cycle-11. Any other length, such as 35, puts it at cycle-16 to cycle-9, here days 19 to
		// 26. Period days win over the window because they are checked first.
		if (cycle < 25 || cycle > 33) {

			startDay = start;
			rowArray = new TableRow[cycle];
			for (int i = 0; i < cycle; i++) {
				rowArray[i] = createRecord(startDay++);
				rowArray[i].setValue("ovlulation", "1");
				rowArray[i].setValue("status", "2");

				if (i < firstday) {// 经期
					rowArray[i].setValue("stage", "1");
					rowArray[i].setValue("stage_status", "2");
					if (i == 0) {
						rowArray[i].setValue("stage_status", "1");
						rowArray[i].setValue("status", "1");
					}
					if (i == firstday - 1)
						rowArray[i].setValue("stage_status", "3");
				} else if (i <= cycle - 9 && i >= cycle - 16) {// 易孕期
					rowArray[i].setValue("stage", "3");
					rowArray[i].setValue("stage_status", "2");
					if (i == cycle - 16)
						rowArray[i].setValue("stage_status", "1");
					if (i == cycle - 9)
						rowArray[i].setValue("stage_status", "3");
				} else {
					rowArray[i].setValue("stage", "2");
					rowArray[i].setValue("stage_status", "2");
				}

				// In this branch the ovulation mark is set even when that day falls inside the
				// period days.
				if (i == cycle - 14) {
					rowArray[i].setValue("ovlulation", "2");
				}

			}
		} else {

			startDay = start;
			rowArray = new TableRow[cycle];
			for (int i = 0; i < cycle; i++) {
				rowArray[i] = createRecord(startDay++);
				rowArray[i].setValue("ovlulation", "1");
				rowArray[i].setValue("status", "2");

				if (i < firstday) {// 经期
					rowArray[i].setValue("stage", "1");
					rowArray[i].setValue("stage_status", "2");
					if (i == 0) {
						rowArray[i].setValue("stage_status", "1");
						rowArray[i].setValue("status", "1");
					}
					if (i == firstday - 1)
						rowArray[i].setValue("stage_status", "3");
				} else if (i <= cycle - 11 && i >= cycle - 18) {// 易孕期
					rowArray[i].setValue("stage", "3");
					rowArray[i].setValue("stage_status", "2");
					if (i == cycle - 18)
						rowArray[i].setValue("stage_status", "1");
					if (i == cycle - 11)
						rowArray[i].setValue("stage_status", "3");
					// Here the mark sits inside the window branch, so a period covering that day
					// drops it; for cycle 28 it lands on day 14.
					if ( i == cycle - 14) {
						rowArray[i].setValue("ovlulation", "2");
					}
				} else {
					rowArray[i].setValue("stage", "2");
					rowArray[i].setValue("stage_status", "2");
				}

			}
		
		}
		// Deleting [start, start + cycle) first replaces rather than duplicates the rows for those
		// days. Cycle 0 deletes and inserts nothing, and a negative cycle has already failed at
		// array creation.
		String sql = " delete from dateinfo where days>='" + start
				+ "' and days<'" + (start + cycle) + "'";

		DbManager.getInstance().execSql(sql);
		for (int i = 0; i < rowArray.length; i++) {
			DbManager.getInstance().execSql(rowArray[i].insertSql());
		}

	}

}
