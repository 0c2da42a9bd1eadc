package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class SettingsTouchListener implements View.OnTouchListener {
    SettingsTouchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Returning true consumes every touch, so views beneath the settings page receive none.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    
    final SettingsFragment fragment;
}
