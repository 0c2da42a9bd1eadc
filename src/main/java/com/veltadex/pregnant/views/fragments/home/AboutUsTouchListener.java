/*
 * Touch listener set on the About Us page. Its result never depends on the view or the event
 * passed in.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 消费页面的触摸事件，不传给下层视图
 */
final class AboutUsTouchListener implements OnTouchListener {
    final AboutUsFragment fragment;

    AboutUsTouchListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so none falls through to the screen below.
        return true;
    }
}
