/*
 * Consumes every touch on the preparation page's root by returning true, so the event is handled
 * there and goes no further.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
    final PregnancyPrepFragment owner;

    TouchBlocker(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
