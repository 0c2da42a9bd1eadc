/*
 * Set on the photo record page's root view, it returns true for every touch, so each event is
 * consumed there and not passed on to parent views.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 *
 * 照片记录组件触摸事件
 *
 */
final class SaveTouchListener implements OnTouchListener {
    final ShiZhiSaveFragment fragment;

    SaveTouchListener(ShiZhiSaveFragment shiZhiSaveFragment) {
        fragment = shiZhiSaveFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
