/*
 * Consumes every touch on the detail page's root view by returning true, so touches never reach
 * the page underneath.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

/** 该监听用于防止点击事件向下传递 */
final class CalendarDetailTouchListener implements View.OnTouchListener {
    final CalendarDetailFragment fragment;

    CalendarDetailTouchListener(CalendarDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
