/*
 * Turns a board post page into paging state on ForumRepository and hands the posts to a
 * PageCallback. onUpdate reads limit, offset and total from res[0], advances postOffset by one
 * page, and sets the post end-of-pages flag once total is covered. onRefresh passes the whole
 * response through, and onEvent reports an error. With no callback, onUpdate still updates the
 * pager.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * Tracks post paging from res[0]'s limit, offset and total, and passes the other rows to onLoaded.
 */
final class BoardPostsPageListener implements ItemCallback {

    final ForumRepository pager;
    final PageCallback callback;

    BoardPostsPageListener(ForumRepository pager, PageCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        int i;
        // postOffset is overwritten with the response's offset before being advanced, so the next
        // page follows the one just returned.
        pager.postLimit = Integer.parseInt(res[0].getValue("limit"));
        pager.postOffset = Integer.parseInt(res[0].getValue("offset"));
        // Example: offset 0, limit 20 and total 15 give postCount 20 and a next offset of 20.
        // Pages end because 15 <= 20.
        pager.postCount = pager.postOffset + pager.postLimit;
        pager.postOffset += pager.postLimit;
        int postLength = Integer.parseInt(res[0].getValue("total"));
        if (postLength <= pager.postCount) {
            // The flag is only ever set to true here, never cleared.
            pager.setPostEOP(true);
        }
        if (callback != null) {
            // rows leaves out res[0]. Non-numeric metadata throws NumberFormatException before the
            // callback is reached.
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
