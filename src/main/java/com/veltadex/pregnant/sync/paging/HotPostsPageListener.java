/*
 * Handles the response for the first page of hot posts. It copies limit and offset from res[0]
 * into ForumRepository's hot fields, moves hotOffset past that page, and sets the hot end-of-pages
 * flag when total fits within hotCount. The remaining rows go to storeHotPosts and then to the
 * callback's onLoaded. onRefresh forwards the full response and onEvent reports an error, both
 * only when a callback is set.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * Feeds a page response into the pager's hot-list state. res[0] carries limit, offset and total,
 * and the remaining rows are the items.
 */
final class HotPostsPageListener implements ItemCallback {

    final ForumRepository pager;
    final PageCallback callback;

    HotPostsPageListener(ForumRepository pager, PageCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        int i;
        pager.hotLimit = Integer.parseInt(res[0].getValue("limit"));
        pager.hotOffset = Integer.parseInt(res[0].getValue("offset"));
        // Example: offset 20 and limit 10 give hotCount 30 and a next hotOffset of 30. A total of
        // 30 or less marks the end of pages.
        pager.hotCount = pager.hotOffset + pager.hotLimit;
        pager.hotOffset += pager.hotLimit;
        int hotLength = Integer.parseInt(res[0].getValue("total"));
        // The test is <=, so a total equal to hotCount also counts as the last page.
        if (hotLength <= pager.hotCount) {
            pager.setHotEOP(true);
        }
        // Without a callback, storeHotPosts is skipped as well, so the rows are neither stored nor
        // delivered.
        if (callback != null) {
            // rows leaves out res[0], the metadata row. An empty res already fails at res[0]
            // above.
            TableRow[] rows = new TableRow[(res.length - 1)];
            for (i = 1; i < res.length; i++) {
                rows[i-1] = res[i];
            }
            // The first page replaces the stored hot posts before the callback sees it.
            pager.storeHotPosts(rows);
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
