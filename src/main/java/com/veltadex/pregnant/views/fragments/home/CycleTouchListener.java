/*
 * Set on the cycle list page's root view, it returns true for every touch, so each event is
 * consumed there and not passed on to parent views.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 *
 * 经期统计组件触摸事件
 *
 */
final class CycleTouchListener implements OnTouchListener {
    final ShiZhiCycleFragment fragment;

    CycleTouchListener(ShiZhiCycleFragment shiZhiCycleFragment) {
        fragment = shiZhiCycleFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
