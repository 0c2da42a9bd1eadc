/*
 * Replaces the forum's top-post list with a fresh page. Both a first load and a later update clear
 * topAdapter and then add the new rows, so the list shows only the latest rows. Errors and
 * messages are ignored.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;

final class RefreshCallback implements PageCallback {

    final Forum owner;

    RefreshCallback(Forum owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onResult(String s, TableRow[] tableRows) {

    }

    @Override
    public final void onLoaded(TableRow[] tableRows) {
        owner.topAdapter.clear();
        owner.topAdapter.addAll(tableRows);
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {
        owner.topAdapter.clear();
        owner.topAdapter.addAll(tableRows);
    }
}
