/*
 * Set on PictureFragment's root view, it returns true for every touch, so each event is consumed
 * there and not passed on to parent views.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 图片拍摄组件触摸事件
 *
 */
final class PictureTouchListener implements OnTouchListener {
    final PictureFragment fragment;

    PictureTouchListener(PictureFragment pictureFragment) {
        fragment = pictureFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
