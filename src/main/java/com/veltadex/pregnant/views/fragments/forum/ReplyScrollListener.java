/*
 * Pages the replies of a PostDetailFragment: onScroll records the visible range, and when
 * scrolling stops near the end, onScrollStateChanged calls ForumRepository.fetchReplies under the
 * fragment's loading flag, and ReplyLoadCallback clears that flag.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.widget.AbsListView;

import com.veltadex.pregnant.sync.paging.ForumRepository;

final class ReplyScrollListener implements AbsListView.OnScrollListener {

    private int lastVisible;
    private int totalCount;
    final PostDetailFragment owner;

    ReplyScrollListener(PostDetailFragment owner) {
        this.owner = owner;
        lastVisible = 0;
        totalCount = 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                            int visibleItemCount, int totalItemCount) {
        lastVisible = firstVisibleItem + visibleItemCount;

        totalCount = totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check passes one row before the end: with 20 rows, showing up to index 18 gives
        // lastVisible 19, which already meets 20 - 1.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisible >= totalCount - 1) {
            if (!owner.loading) {
                owner.loading = true;
                boolean isMore = ForumRepository.getInstance()
                        .fetchReplies(owner.post.getValue("id"),
                                new ReplyLoadCallback(this));

                // A true return clears the flag at once, so the next idle scroll may ask again
                // without waiting for the callback.
                if (isMore) {
                    owner.loading = false;
                }
            }
        }
    }

}
