/*
 * PageCallback for a BoardFragment that acts only in onLoaded, where it swaps the fragment's
 * postAdapter contents for the new rows. The other three callbacks do nothing.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;

final class BoardPostsCallback implements PageCallback {

    final BoardFragment owner;

    BoardPostsCallback(BoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onResult(String s, TableRow[] tableRows) {

    }

    /**
     * Each load replaces the post list wholesale, so no rows from an earlier load linger. Errors,
     * results and updates are ignored.
     */
    @Override
    public final void onLoaded(TableRow[] rows) {
        owner.postAdapter.clear();
        // Cleared first, so the adapter holds exactly this load's rows.
        owner.postAdapter.addAll(rows);
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {

    }
}
