/*
 * Load callback used after saving a record with a valid temperature; it gives the reloaded records
 * to the owner's adapter and asks it to redraw.
 */
package com.veltadex.pregnant.util;

import com.veltadex.pregnant.stats.CalendarLoadListener;

import java.util.ArrayList;

class RecordWithTempCallback implements CalendarLoadListener {
	final SaveRecordListener owner;

	RecordWithTempCallback(SaveRecordListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(ArrayList records) {
		owner.adapter.updateData(records);
		owner.adapter.notifyDataSetChanged();
	}
}
