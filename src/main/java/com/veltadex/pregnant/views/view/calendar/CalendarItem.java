/*
 * Holds one grid cell: its date, its day number and its record row. The constructor sets the day
 * number from the current time, but setCalendar does not update it, so CalendarAdapter sets both;
 * refreshCalendar rebuilds the date from the day number. toString needs a record to be set first.
 */
package com.veltadex.pregnant.views.view.calendar;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;

import java.util.Calendar;

public final class CalendarItem {
	
	private Calendar calendar = Calendar.getInstance();
	private TableRow record;
	private long days;
	
	public CalendarItem() {
		this.days = DateUtil.dayNumberOf(this.calendar);
	}
	public final Calendar getCalendar() {
		return calendar;
	}
	public final void setDays(long days) {
		this.days = days;
	}
	public final void setRecord(TableRow record) {
		this.record = record;
	}
	public final void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}
	@Override
	public final String toString() {
		return "CalendarItem [calendar=" +calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+ ", model=" + record.toJson()
				+ ", days=" + days + "]";
	}
	public final TableRow getRecord() {
		return record;
	}
	public final long getDays() {
		return days;
	}
	public final void refreshCalendar(){
		this.calendar = DateUtil.calendarFromDayNumber(this.days);
	}
}
