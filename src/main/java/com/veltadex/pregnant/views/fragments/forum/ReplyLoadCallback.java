/*
 * Handles the result of a reply-page fetch started by ReplyScrollListener: every outcome clears
 * the fragment's loading flag so the next scroll to the end may ask again, and onLoaded also hands
 * the rows to replyAdapter.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ResultCallback;

/**
 * 回复请求回调
 */
final class ReplyLoadCallback implements ResultCallback {


    final ReplyScrollListener owner;

    ReplyLoadCallback(ReplyScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdated(TableRow[] items) {
        // A refused page: the next scroll to the end asks again.
        owner.owner.loading = false;
    }

    @Override
    public final void onLoaded(TableRow[] items) {
        owner.owner.loading = false;
        // owner.owner is the PostDetailFragment, reached through the scroll listener.
        owner.owner.replyAdapter.setItems(items);

    }

    @Override
    public final void onError(String errs) {
        owner.owner.loading = false;
    }

}
