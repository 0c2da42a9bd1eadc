/*
 * Closes the article page: a click pops the most recent entry from the back stack of the hosting
 * activity's support fragment manager.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

/** 文章关闭按钮点击监听 */
final class ArticleCloseClickListener implements View.OnClickListener {
    final ArticleFragment articleFragment;

    ArticleCloseClickListener(ArticleFragment articleFragment) {
        this.articleFragment = articleFragment;
    }

    @Override
    public final void onClick(View v) {
        articleFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
