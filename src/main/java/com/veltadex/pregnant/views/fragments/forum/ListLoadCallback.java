package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;

final class ListLoadCallback implements PageCallback {

    final ListScrollListener _f;

    ListLoadCallback(ListScrollListener _t) {
        _f = _t;
    }

    @Override
    public final void onLoaded(TableRow[] rows) {
        _f._f.postAdapter.addAll(rows);
        // The guard is released only after the rows are set, so the next scroll to the end can
        // load again.
        _f._f.initialized = false;
    }

    @Override
    public final void onUpdated(TableRow[] items) {

    }

    @Override
    public final void onError() {
        _f._f.initialized = false;
    }

    @Override
    public final void onResult(String endpoint,
                               TableRow[] items) {
        _f._f.initialized = false;
    }

}
