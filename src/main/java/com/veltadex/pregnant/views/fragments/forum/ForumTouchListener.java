package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

/**
 * Behaves like ConsumeTouchListener, but is tied to a Forum owner.
 */
final class ForumTouchListener implements View.OnTouchListener {

    final Forum owner;

    ForumTouchListener(Forum owner){
        this.owner = owner;
    }

    // Swallows every touch so it does not reach the views underneath
    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        return true;
    }
}
