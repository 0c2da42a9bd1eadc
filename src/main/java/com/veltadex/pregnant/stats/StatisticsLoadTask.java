/*
 * Builds per-cycle statistics on a background thread and delivers them to a StatisticsLoadListener
 * on the UI thread. Cycles come from a self-join of dateinfo on days with status '1': each such
 * day starts a cycle that ends the day before the next status-'1' day. For each cycle a second
 * query joins localrecord to dateinfo and copies sixteen columns into one TableRow per day. Cycles
 * with no records are left out, and the returned list is never null.
 */
package com.veltadex.pregnant.stats;

import android.database.Cursor;
import android.os.AsyncTask;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.ArrayList;

final class StatisticsLoadTask extends AsyncTask<Void, Void, ArrayList> {

	final CycleRecordStore manager;
	final StatisticsLoadListener listener;
	
	StatisticsLoadTask(CycleRecordStore manager, StatisticsLoadListener listener) {
		this.manager = manager;
		this.listener = listener;
    }
	
	@Override
    protected ArrayList doInBackground(Void... params) {
		ArrayList statistics = new ArrayList();
		// The last status-'1' day has no later partner, so it opens no cycle; e.g. marks on days
		// 10, 38 and 66 give the cycles 10 to 37 and 38 to 65.
		String sql = " select a.days  start , (min(b.days)-1) stop from dateinfo a, dateinfo b where a.status='1' and b.status='1' and a.days<b.days group by a.days ";
		Cursor cycles = DbManager.getInstance().query(sql);
		boolean hasRows = cycles != null && cycles.getCount() > 0;
		if (hasRows) {
			while (cycles.moveToNext()) {
				StatisticsItem item = new StatisticsItem();
				long start = cycles.getLong(0), stop = cycles.getLong(1);
				item.start = start;
				item.end = stop;
				// Both bounds are inclusive, so the stop day, one before the next cycle's start,
				// belongs to this cycle.
				sql = " select a.date_record, a.temperature, a.is_intercourse, a.is_late, a.is_cold, a.is_wine, a.is_time_unfixed, " +
						"a.is_menses_start,a.is_menses_end, a.ovulation, a.whites, a.mood, a.backache, a.bleeding, a.is_yesuan,  b.stage " +
						" from localrecord a, dateinfo b where a.date_record=b.days " +
						" and a.date_record >= '" + start + "' and  a.date_record <= '" + stop + "' order by a.date_record ";
				Cursor days = DbManager.getInstance().query(sql);
				hasRows = days != null && days.getCount() > 0;
				if (hasRows) {
					// The cursor is positioned here and advanced at the end of each pass, so
					// records[i] always holds cursor row i.
					days.moveToFirst();
					TableRow[] records = new TableRow[days.getCount()];
					for (int i = 0, count = days.getCount(); i < count; i++) {
						// The column indexes 0 to 15 below follow the order of the select list
						// above; changing one means changing the other.
						TableRow record = new TableRow(6);
						record.setValue("date_record", days.getString(0));
						record.setValue("temperature", days.getString(1));
						record.setValue("is_intercourse", days.getString(2));
						record.setValue("is_late", days.getString(3));
						record.setValue("is_cold", days.getString(4));
						record.setValue("is_wine", days.getString(5));
						record.setValue("is_time_unfixed", days.getString(6));
						record.setValue("is_menses_start", days.getString(7));
						record.setValue("is_menses_end", days.getString(8));
						record.setValue("ovulation", days.getString(9));
						record.setValue("whites", days.getString(10));
						record.setValue("mood", days.getString(11));
						record.setValue("backache", days.getString(12));
						record.setValue("bleeding", days.getString(13));
						record.setValue("is_yesuan", days.getString(14));
						record.setValue("stage", days.getString(15));
		                records[i] = record;
		                days.moveToNext();
	                }
					days.close();
					item.records = records;
					statistics.add(item);
				} else if (days != null) {
					days.close();
				}
            }
			cycles.close();
		} else if (cycles != null) {
			cycles.close();
		}		
	    return statistics;
    }
	
    @Override
    protected void onPostExecute(ArrayList result) {
	    listener.onLoaded(result);
    }
    
}
