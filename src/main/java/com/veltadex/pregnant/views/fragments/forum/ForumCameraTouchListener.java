/*
 * Touch listener the forum camera fragment puts on its root view; its existing onTouch result
 * keeps unhandled touches from reaching views behind the fragment.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ForumCameraTouchListener implements OnTouchListener {

    final ForumCameraFragment fragment;

    ForumCameraTouchListener(final ForumCameraFragment forumCameraFragment) {
        super();
        fragment = forumCameraFragment;
    }

    // Consumes every touch on the root view.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

}
