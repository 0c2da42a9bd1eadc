/*
 * Consumes every touch on the temperature page's root view by returning true, so the touch is not
 * handed on to any other view.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class BbtTemperatureTouchListener implements View.OnTouchListener {
    final BbtTemperatureFragment owner;

    BbtTemperatureTouchListener(BbtTemperatureFragment f) {
        owner = f;
    }

    /**
     * 测温界面的触摸
     *
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
