/*
 * Receives a loaded page of topic articles and writes its page number, page size and total count
 * back into the list fragment before appending the rows to that fragment's adapter.
 */
package com.veltadex.pregnant.views.fragments.home;

import java.util.ArrayList;

import com.veltadex.pregnant.topic.TopicArticleListener;

final class ArticleListCallback implements TopicArticleListener {
    ArticleListCallback(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

	final ArticleListFragment fragment;

	@Override
	public final void onPageLoaded(int pageNum, int pageSize, int totalCount, ArrayList result) {
        fragment.pageNumber = pageNum;
        fragment.pageSize = pageSize;
        fragment.totalCount = totalCount;
        fragment.adapter.addArticles(result);
	}
}
