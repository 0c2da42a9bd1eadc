/*
 * Consumes every touch on the reply screen's root view by returning true, so none goes further.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class ReplyTouchBlocker implements View.OnTouchListener {
	final ReplyFragment owner;

	ReplyTouchBlocker (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
