/*
 * Consumes every touch on the label page's root view by returning true, so the touch is not handed
 * on further.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class AlarmLabelTouchListener implements View.OnTouchListener {
    final AlarmLabelFragment owner;

    AlarmLabelTouchListener(AlarmLabelFragment f) {
        owner = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
