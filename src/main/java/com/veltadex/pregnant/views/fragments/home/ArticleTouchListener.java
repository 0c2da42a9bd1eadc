/*
 * Consumes every touch on the article page's root view by returning true, so taps never fall
 * through to views underneath.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

/** 该监听用于防止点击事件向下传递 */
final class ArticleTouchListener implements View.OnTouchListener {
    /** 文章Fragment */
    final ArticleFragment articleFragment;

    ArticleTouchListener(ArticleFragment articleFragment) {
        this.articleFragment = articleFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
