/*
 * Consumes every touch on the list's root view, so touches stop at this page instead of reaching
 * views beneath it.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

final class ArticleListTouchListener implements View.OnTouchListener {
    ArticleListTouchListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

	final ArticleListFragment fragment;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
