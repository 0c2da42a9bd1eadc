/*
 * Holds one cycle: its first and last day, both inclusive, and the per-day records stored in that
 * span, ordered by date.
 */
package com.veltadex.pregnant.stats;

import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.Arrays;

public final class StatisticsItem {

	public long start;
	
	public long end;
	
	public TableRow[] records;
	
	@Override
    public String toString() {
	    return "StatisticsItem [start=" + start + ", end=" + end + ", date=" + Arrays.toString(records) + "]";
    }

}
