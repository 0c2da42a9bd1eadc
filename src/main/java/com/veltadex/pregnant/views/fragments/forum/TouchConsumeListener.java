/*
 * Returns true for every touch, so the reply panel it is attached to consumes each touch and the
 * views behind it, such as the reply list, do not receive it.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {

    final PostDetailFragment owner;

    TouchConsumeListener(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
