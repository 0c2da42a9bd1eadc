package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ResultCallback;

/**
 * 回复请求回调
 */
final class ReplyLoadCallback implements ResultCallback {


    final ReplyScrollListener _f;

    ReplyLoadCallback(ReplyScrollListener _t) {
        _f = _t;
    }

    @Override
    public final void onUpdated(TableRow[] items) {
        // A refused page: the next scroll to the end asks again.
        _f._f.loading = false;
    }

    @Override
    public final void onLoaded(TableRow[] items) {
        // The flag is cleared first so the next scroll to the end can fetch again.
        _f._f.loading = false;
        _f._f.replyAdapter.setItems(items);

    }

    @Override
    public final void onError(String errs) {
        _f._f.loading = false;
    }

}
