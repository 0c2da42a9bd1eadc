/*
 * Receives a page of board posts requested by ListScrollListener, appends the rows to the
 * BoardFragment's postAdapter and, in every outcome except onUpdated, clears the loadingMore flag
 * that blocks further requests.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;

final class ListLoadCallback implements PageCallback {

    final ListScrollListener owner;

    ListLoadCallback(ListScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(TableRow[] rows) {
        // owner.owner reaches the BoardFragment through the scroll listener.
        owner.owner.postAdapter.addAll(rows);
        owner.owner.loadingMore = false;
    }

    @Override
    public final void onUpdated(TableRow[] items) {

    }

    @Override
    public final void onError() {
        owner.owner.loadingMore = false;
    }

    @Override
    public final void onResult(String endpoint,
                               TableRow[] items) {
        owner.owner.loadingMore = false;
    }

}
