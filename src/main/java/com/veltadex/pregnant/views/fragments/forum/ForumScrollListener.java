package com.veltadex.pregnant.views.fragments.forum;

import android.widget.AbsListView;

import com.veltadex.pregnant.sync.paging.ForumRepository;

final class ForumScrollListener implements AbsListView.OnScrollListener {

    final Forum owner;
    private int lastVisibleIndex;
    private int totalItemCount;

    ForumScrollListener(Forum owner){
        this.owner = owner;
        lastVisibleIndex = 0;
        totalItemCount = 0;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleIndex, int visibleItemCount, int totalItemCount) {
        // One past the last visible position. It equals totalItemCount when the end of the list is
        // on screen.
        this.lastVisibleIndex = (firstVisibleIndex + visibleItemCount);
        this.totalItemCount = totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads more hot posts when scrolling stops at the end. owner.loadingMore marks a load in
        // flight, so further stops start nothing until LoadMoreCallback clears it; a true result
        // (nothing more to ask) clears it at once.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&
                (this.lastVisibleIndex >= this.totalItemCount)) {
            if(!owner.loadingMore){
                owner.loadingMore = true;
                if (ForumRepository.getInstance().loadMoreHotPosts(new LoadMoreCallback(this))) {
                    owner.loadingMore = false;
                }
            }
        }
    }
}
