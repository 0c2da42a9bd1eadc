package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {
    final ForumCameraFragment fragment;
    
    TouchFocusListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Each touch focuses once, on ACTION_DOWN; without an open camera there is
        // nothing to focus. Returning true consumes the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.camera != null)
          fragment.camera.autoFocus(fragment.autoFocusCallback);
        return true;
    }
}
