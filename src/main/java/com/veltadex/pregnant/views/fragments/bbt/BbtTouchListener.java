/*
 * Consumes every touch on the view it is set on by returning true, so the touch is not handed on.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class BbtTouchListener implements View.OnTouchListener {

    final BBT owner;

    BbtTouchListener(BBT f) {
        owner = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
