package com.veltadex.pregnant.views.fragments.person;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the fragment but only consumes touches.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final PregnancyPrepareFragment fragment;

    ConsumeTouchListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	// Consumes every touch so it does not reach the views underneath
	@Override
    public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
