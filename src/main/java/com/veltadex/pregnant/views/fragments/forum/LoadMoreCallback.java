/*
 * Receives the result of a hot-post page request started by ForumScrollListener, and reaches the
 * forum screen through owner.owner. onError, onResult and onLoaded each clear loadingMore, so the
 * next scroll stop at the end can ask again. onLoaded also appends the new rows to topAdapter.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;
import com.veltadex.pregnant.util.Logger;

final class LoadMoreCallback implements PageCallback {

    final ForumScrollListener owner;

    LoadMoreCallback(ForumScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        owner.owner.loadingMore = false;
    }

    @Override
    public final void onResult(String message, TableRow[] tableRows) {
        owner.owner.loadingMore = false;
        Logger.logInfo(Forum.TAG, "onFailure" + tableRows[0].toJson());
    }

    @Override
    public final void onLoaded(TableRow[] tableRows) {
        owner.owner.loadingMore = false;
        owner.owner.topAdapter.addAll(tableRows);
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {

    }
}
