/*
 * Splits a replies response into a post and its replies, updates the reply paging fields on the
 * shared ForumRepository, then hands both to the RepliesCallback. Only onUpdate does any work, and
 * only when a callback is set.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

final class RepliesListener implements ItemCallback {

    final ForumRepository pager;
    final RepliesCallback callback;

    RepliesListener(ForumRepository pager, RepliesCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(String endpoint, TableRow[] res) {
        if (callback != null) {
            // The first row is the post and every later row is a reply. An empty array makes this
            // index throw.
            TableRow post = res[0];
            TableRow[] replies = new TableRow[(res.length - 1)];
            for (int i = 0; i < replies.length; i++) {
                replies[i] = res[i + 1];
            }

            int replyLength = Integer.parseInt(post.getValue("replies_count"));
            Logger.logInfo(ForumRepository.TAG, " replies_count >> " + replyLength);
            // Example: with limit 20, a replies_count of 15 ends paging, while 45 is stored as
            // replyCount instead. Either way the offset then moves forward by one limit.
            if (pager.replyLimit >= replyLength) {
                pager.setReplyEOP(true);
            } else {
                pager.replyCount = replyLength;
            }
            pager.replyOffset += pager.replyLimit;
            callback.onReplies(post, replies);
        }
    }

    @Override
    public final void onRefresh(String endpoint, TableRow[] res) {
        if (callback != null) {
            // nothing is reported to the callback
        }
    }
    @Override
    public final void onEvent(String action) {
        if (callback != null) {
            // nothing is reported to the callback
        }
    }

}
