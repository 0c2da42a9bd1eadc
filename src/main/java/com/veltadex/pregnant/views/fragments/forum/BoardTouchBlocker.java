/*
 * Touch listener holding its BoardFragment. onTouch ignores the view and the event and reports
 * every touch as handled.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every touch, so none passes beyond the view it is set on.
 */
final class BoardTouchBlocker implements View.OnTouchListener {
	final BoardFragment owner;

	BoardTouchBlocker (BoardFragment owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
