/*
 * Loads calendar days from the dateinfo table on a background thread and hands them to a
 * CalendarLoadListener on the UI thread. A first query finds the earliest stored day, and if the
 * requested start lies before it, CycleCalendar is asked to insert the missing days. A second
 * query reads every day in the half-open range [range[0], range[1]) and wraps each in a
 * CalendarItem carrying only its isrecord flag. The result is null when dateinfo holds no days.
 */
package com.veltadex.pregnant.stats;

import android.database.Cursor;
import android.os.AsyncTask;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import java.util.ArrayList;

final class CalendarLoadTask extends AsyncTask<Long, Void, ArrayList> {

	final CycleRecordStore manager;
	final CalendarLoadListener listener;
	
	CalendarLoadTask(CycleRecordStore manager, CalendarLoadListener listener) {
		this.manager = manager;
		this.listener = listener;
	}
	
    /**
     * Expects two values: range[0] is the inclusive start day and range[1] the exclusive end day.
     */
    @Override
    protected ArrayList doInBackground(Long... range) {
	    ArrayList calendars = new ArrayList();
		String sql = " select min(days) from dateinfo ";
		Cursor minStart = DbManager.getInstance().query(sql);
		// min() gives one row even when dateinfo is empty, then holding null.
		boolean hasRows = minStart != null && minStart.moveToFirst() && !minStart.isNull(0);
		if (hasRows) {
			minStart.moveToFirst();
			long start = minStart.getLong(0);
			minStart.close();
			// fill in the days before the earliest stored day
			if (start > range[0]) {
				// Covers the gap from one before the requested start up to the earliest stored
				// day; e.g. range[0]=100 and start=105 give insertDays(99, 105).
				CycleCalendar.getInstance().insertDays(range[0].intValue() - 1, (int) start);
			}
		} else {
			if (minStart != null) {
				minStart.close();
			}
			// No stored days, so the listener receives null rather than an empty list.
			return null;
		}
		sql = " select days , isrecord from  dateinfo where  days >= '" + range[0] + "'  and  days < '" + range[1] + "'";
		Cursor c = DbManager.getInstance().query(sql);
		hasRows = c != null && c.getCount() > 0;
		if (hasRows) {
			while (c.moveToNext()) {
				// Only isrecord is copied into the row; the day number is set on the item itself.
				TableRow record = new TableRow(12);
				record.setValue("isrecord", c.getString(1));
				CalendarItem item = new CalendarItem();
				item.setDays(c.getLong(0));
				item.refreshCalendar();
				item.setRecord(record);
				calendars.add(item);
			}
			c.close();
		} else if (c != null) {
			c.close();
		}
		return calendars;
    }
    
    
    @Override
    protected void onPostExecute(ArrayList result) {
    	listener.onLoaded(result);
    }
    
}
