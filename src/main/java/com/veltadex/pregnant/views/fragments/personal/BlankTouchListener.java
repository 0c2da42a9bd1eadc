/*
 * Touch listener that returns true for every event, so the view it is set on consumes every touch
 * it receives.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class BlankTouchListener implements View.OnTouchListener {
    BlankTouchListener(HelpFragment fragment) {
        this.fragment = fragment;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    
    final HelpFragment fragment;
}
