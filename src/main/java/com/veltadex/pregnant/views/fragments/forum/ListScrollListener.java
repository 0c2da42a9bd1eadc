/*
 * Pages a BoardFragment's post list: onScroll records how far down the user is, and when scrolling
 * settles at the end, onScrollStateChanged asks ForumRepository for more posts of the board, while
 * ListLoadCallback appends them and clears the guard flag.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.widget.AbsListView;

import com.veltadex.pregnant.sync.paging.ForumRepository;

final class ListScrollListener implements AbsListView.OnScrollListener {

    private int lastVisible;

    private int totalCount;

    final BoardFragment owner;

    ListScrollListener(BoardFragment owner) {
        this.owner = owner;
        lastVisible = 0;
        totalCount = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Index one past the last visible row; e.g. first row 10 with 5 visible gives 15, and with
        // 15 rows in total the end counts as reached.
        lastVisible = firstVisibleItem + visibleItemCount;

        totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // This fires only when the last row is visible and no load is running. The loadingMore
            // flag serves as the in-flight guard.
            if (lastVisible >= totalCount && !owner.loadingMore) {
                owner.loadingMore = true;
                ForumRepository.getInstance().loadMoreBoardPosts(
                        owner.board.getValue("id"), new ListLoadCallback(this));
            }
        }
    }

}
