/*
 * Receives the result of a record download for CycleRecordStore and reports the outcome to a
 * SyncListener. onUpdate saves each returned row, clears synced records, then either starts
 * another upload or reports success. onEvent reports an error, and onRefresh reports a failure.
 */
package com.veltadex.pregnant.stats;

import android.database.Cursor;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

final class SyncRecordCallback implements ItemCallback {

	final CycleRecordStore manager;
	final SyncListener listener;
	
	SyncRecordCallback(CycleRecordStore manager, SyncListener listener) {
		this.manager = manager;
		this.listener = listener;
    }

	@Override
    public void onEvent(String message) {
		// onEvent only logs the message; the listener is told of the error but gets no details.
		Logger.logInfo(CycleRecordStore.TAG, message);
		listener.onError();
    }

	@Override
    public void onUpdate(String url, TableRow[] items) {
		// Every row is saved before the versions are compared, so the comparison below sees the
		// whole batch.
		for (int i = 0, count = items.length; i < count; i++) {
			Logger.logInfo(CycleRecordStore.TAG, " item[" + i + "] >>" + items[i].toJson());
			manager.saveRecord(items[i], false);
		}
		// Runs once per batch, after all saves and before the versions are compared.
		CycleRecordStore.deleteSyncedRecords(manager);
		// upload again while synrecord has days left or the server version differs from the synced one
		Cursor pending = DbManager.getInstance().query(" select date_record from synrecord ") ;
		// Only the row count is used, and the cursor is closed straight away.
		int left = pending.getCount() ;
		pending.close() ;
		if (left > 0 || !CycleRecordStore.getServerVersion(manager).equals(CycleRecordStore.getSyncVersion(manager))) {
			// uploadRecords gets the same listener, so the outcome of the repeated upload reaches
			// the original caller.
			manager.uploadRecords(listener);
		} else {
			listener.onSuccess();
		}
    }

	@Override
    public void onRefresh(String url, TableRow[] items) {
		// Reads items[0], so a refresh response needs at least one row.
		Logger.logInfo(CycleRecordStore.TAG, items[0].toJson());
		listener.onFailure();
    }

}
