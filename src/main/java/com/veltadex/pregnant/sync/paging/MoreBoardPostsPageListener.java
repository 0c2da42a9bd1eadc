/*
 * Handles a following page of board posts. Offset and limit from res[0] set the post paging fields
 * on ForumRepository, postOffset moves one page ahead, and the post end-of-pages flag is set once
 * total is reached. The posts after res[0] go to the callback's onLoaded. onRefresh and onEvent
 * only forward to the callback.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * Behaves the same as BoardPostsPageListener, and both write the pager's post fields.
 */
final class MoreBoardPostsPageListener implements ItemCallback {

    final ForumRepository pager;
    final PageCallback callback;

    MoreBoardPostsPageListener(ForumRepository pager, PageCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        int i;
        pager.postLimit = Integer.parseInt(res[0].getValue("limit"));
        pager.postOffset = Integer.parseInt(res[0].getValue("offset"));
        // Example: offset 40, limit 20 and total 50 give postCount 60 and a next offset of 60.
        // Pages end because 50 <= 60.
        pager.postCount = pager.postOffset + pager.postLimit;
        pager.postOffset += pager.postLimit;
        int postLength = Integer.parseInt(res[0].getValue("total"));
        // The check uses <=, so a total equal to postCount ends paging too; the flag is only ever
        // set to true here.
        if (postLength <= pager.postCount) {
            pager.setPostEOP(true);
        }
        // With a null callback the paging fields are still updated, so postOffset advances even
        // though no rows are delivered.
        if (callback != null) {
            // rows leaves out res[0], the metadata row. An empty res fails at res[0] above.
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
