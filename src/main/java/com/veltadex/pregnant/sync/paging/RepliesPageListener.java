/*
 * Reads paging metadata from the first row of a response, advances the ForumRepository reply
 * window, and passes the remaining rows to a ResultCallback. Refreshes pass the rows through
 * unchanged, and events are reported as errors.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

final class RepliesPageListener implements ItemCallback {

    final ForumRepository pager;
    final ResultCallback callback;

    RepliesPageListener(ForumRepository pager, ResultCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        int i;
        if (callback != null) {
            // Row zero carries limit, offset and total, and a missing or non-numeric value makes
            // parseInt throw. replyCount becomes the end of this page, and the offset moves to the
            // start of the next page.
            pager.replyLimit = Integer.parseInt(res[0].getValue("limit"));
            pager.replyOffset = Integer.parseInt(res[0].getValue("offset"));
            pager.replyCount = pager.replyOffset + pager.replyLimit;
            pager.replyOffset += pager.replyLimit;
            int replyLength = Integer.parseInt(res[0].getValue("total"));
            // Example: limit 20, offset 40 and total 55 give a replyCount of 60 and an offset of
            // 60. Since 55 <= 60, paging ends.
            if (replyLength <= pager.replyCount) {
                pager.setReplyEOP(true);
            }
            if (callback != null) {
                TableRow[] rows = new TableRow[(res.length - 1)];
                for (i = 1; i < res.length; i++) {
                    rows[i - 1] = res[i];
                }
                callback.onLoaded(rows);
            }
        }
    }

    @Override
    public final void onRefresh(String endpoint, TableRow[] res) {
        if (callback != null) {
            callback.onUpdated(res);
        }
    }
    @Override
    public final void onEvent(String action) {
        if (callback != null) {
            callback.onError(action);
        }
    }

}
