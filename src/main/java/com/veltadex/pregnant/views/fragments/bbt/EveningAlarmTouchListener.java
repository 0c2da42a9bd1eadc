/*
 * Touch listener placed on the EveningAlarmFragment root view. It stores that fragment and ignores
 * the event's contents.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class EveningAlarmTouchListener implements View.OnTouchListener {
    final EveningAlarmFragment owner;

    EveningAlarmTouchListener(EveningAlarmFragment f) {
        owner = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch so it never reaches views underneath.
        return true;
    }
}
