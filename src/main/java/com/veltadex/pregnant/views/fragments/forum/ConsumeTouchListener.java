package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on CreatePostFragment's root view in onCreateView.
 */
final class ConsumeTouchListener implements View.OnTouchListener {

    final CreatePostFragment owner;

    ConsumeTouchListener(CreatePostFragment owner) {
        this.owner = owner;
    }

    // Swallows every touch so it does not reach the views underneath
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        return true;
    }
}
