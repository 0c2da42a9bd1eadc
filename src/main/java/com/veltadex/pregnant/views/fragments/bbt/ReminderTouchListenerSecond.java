package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class ReminderTouchListenerSecond implements View.OnTouchListener {
    final AlarmSettingsFragment owner;

    ReminderTouchListenerSecond(AlarmSettingsFragment f) {
        owner = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so nothing underneath receives it.
        return true;
    }
}
