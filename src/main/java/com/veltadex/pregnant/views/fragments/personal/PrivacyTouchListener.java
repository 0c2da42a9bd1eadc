/*
 * Touch listener for PrivacyFragment's root view that returns true for every event, so touches
 * stop there and never reach views beneath.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class PrivacyTouchListener implements View.OnTouchListener {
    PrivacyTouchListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    
    final PrivacyFragment fragment;
}
