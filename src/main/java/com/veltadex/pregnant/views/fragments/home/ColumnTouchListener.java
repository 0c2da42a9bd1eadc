/*
 * Consumes every touch on the web page's root view, so touches don't fall through to the fragment
 * beneath it.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

final class ColumnTouchListener implements View.OnTouchListener {
    ColumnTouchListener(ColumnWebFragment columnWebFragment) {
        this.fragment = columnWebFragment;
    }

	final ColumnWebFragment fragment;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
