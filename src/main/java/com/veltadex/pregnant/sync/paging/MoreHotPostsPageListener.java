/*
 * Handles a following page of hot posts, updating the hot paging fields on ForumRepository from
 * res[0] and passing the rows after it to the callback. hotCount is offset plus limit, hotOffset
 * moves to the same value, and a total at or below hotCount sets the hot end-of-pages flag.
 * Refresh responses and error events go straight to the callback when one is set.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * Like HotPostsPageListener (the next offset is offset + limit), but the rows are not stored.
 */
final class MoreHotPostsPageListener implements ItemCallback {

    final ForumRepository pager;
    final PageCallback callback;

    MoreHotPostsPageListener(ForumRepository pager, PageCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        int i;
        pager.hotLimit = Integer.parseInt(res[0].getValue("limit"));
        pager.hotOffset = Integer.parseInt(res[0].getValue("offset"));
        pager.hotCount = pager.hotOffset + pager.hotLimit;
        // Example: offset 20 and limit 10 give hotCount 30 and a next hotOffset of 30.
        pager.hotOffset += pager.hotLimit;
        // Total is read after the offset has advanced, but it is compared with hotCount, which
        // holds the same end-of-page value.
        int hotLength = Integer.parseInt(res[0].getValue("total"));
        if (hotLength <= pager.hotCount) {
            pager.setHotEOP(true);
        }
        if (callback != null) {
            // rows leaves out res[0], the metadata row. Non-numeric metadata throws
            // NumberFormatException above, before any callback runs.
            TableRow[] rows = new TableRow[(res.length - 1)];
            for (i = 1; i < res.length; i++) {
                rows[i-1] = res[i];
            }
            callback.onLoaded(rows);
        }
    }

    @Override
    public final void onRefresh(String endpoint, TableRow[] res) {
        if (callback != null) {
            callback.onResult(endpoint, res);
        }
    }
    @Override
    public final void onEvent(String action) {
        if (callback != null) {
            callback.onError();
        }
    }

}
