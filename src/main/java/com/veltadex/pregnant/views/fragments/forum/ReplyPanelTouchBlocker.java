/*
 * Consumes every touch on the reply form's scroll view by returning true, so none goes further.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class ReplyPanelTouchBlocker implements View.OnTouchListener {
	final ReplyFragment owner;

	ReplyPanelTouchBlocker (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
