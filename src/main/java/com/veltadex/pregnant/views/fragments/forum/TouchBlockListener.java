/*
 * Touch listener for an AlbumFragment view that consumes every event it receives by returning
 * true.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {
	final AlbumFragment owner;

	TouchBlockListener (AlbumFragment owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
