/*
 * Receives the responses to record sync requests and only writes them to the log: every row of an
 * update, the first row of a refresh, and the action of an event.
 */
package com.veltadex.pregnant.sync.record;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

final class SyncLogger implements ItemCallback {

    final RecordSyncer syncer;

    SyncLogger(RecordSyncer syncer) {

        this.syncer = syncer;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] src) {

        for (int i = 0; i < src.length; i++) {
            Logger.logInfo(RecordSyncer.TAG, " res[" + i + "] =" + src[i].toJson());
        }
    }

    @Override
    public final void onRefresh(String endpoint, TableRow[] src) {
        // Only the first row is logged, and an empty array throws here.
        Logger.logInfo(RecordSyncer.TAG, src[0].toJson());
    }

    @Override
    public final void onEvent(String action) {
        Logger.logInfo(RecordSyncer.TAG, action);
    }

}
