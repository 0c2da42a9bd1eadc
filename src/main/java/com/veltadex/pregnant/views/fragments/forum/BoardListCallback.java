/*
 * ListCallback that writes the board rows it receives into the Forum's boardAdapter. A first load
 * and a later update are handled the same way: clear, then add.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ListCallback;

final class BoardListCallback implements ListCallback {

    final Forum owner;

    BoardListCallback(Forum owner) {
        this.owner = owner;
    }

    /**
     * Loads and updates both replace the board list entirely, so the adapter never keeps stale
     * rows.
     */
    @Override
    public final void onLoaded(TableRow[] tableRows) {
        owner.boardAdapter.clearRows();
        // Clearing first means that a second delivery of the same rows does not show them twice.
        owner.boardAdapter.addRows(tableRows);
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {
        owner.boardAdapter.clearRows();
        owner.boardAdapter.addRows(tableRows);
    }
}
