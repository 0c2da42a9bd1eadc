/*
 * Puts fetched notice rows into the reply screen, reached through owner.owner: each row is
 * appended to posts, and the adapter's rows are replaced.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.CommitCallback;

final class ReplyListCallback implements CommitCallback {
	final ReplyAnimationListener owner;

	ReplyListCallback (ReplyAnimationListener owner) {
		this.owner = owner;
	}

    @Override
    public final void onLoaded(TableRow[] rows) {
        // A null result leaves both untouched.
        if (rows != null) {
            for(int i = 0; i < rows.length; i++){
            	owner.owner.posts.add(rows[i]);
            }
            owner.owner.adapter.clearReplies();
            owner.owner.adapter.addReplies(rows);
        }
    }

    /**
     * Updates are ignored.
     */
    @Override
    public final void onUpdated(TableRow[] rows) {
    }
}
