/*
 * Scroll listener for the article list whose two callbacks do nothing, so scrolling never starts a
 * load and the paging fields stay as the last callback set them.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.widget.AbsListView;

final class ArticleScrollListener implements AbsListView.OnScrollListener {
    ArticleScrollListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

	final ArticleListFragment fragment;

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
