/*
 * Reports every touch on the view it is set on as handled by returning true, so those touches stop
 * at that view.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final TodayRecordFragment host;

    ConsumeTouchListener(TodayRecordFragment fragment) {
        host = fragment;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
