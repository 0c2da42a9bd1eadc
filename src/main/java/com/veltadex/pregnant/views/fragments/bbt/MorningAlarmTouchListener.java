/*
 * Touch listener placed on the MorningAlarmFragment root view. It stores that fragment and ignores
 * the event's contents.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class MorningAlarmTouchListener implements View.OnTouchListener {
    final MorningAlarmFragment owner;

    MorningAlarmTouchListener(MorningAlarmFragment f) {
        owner = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so nothing underneath receives it.
        return true;
    }
}
