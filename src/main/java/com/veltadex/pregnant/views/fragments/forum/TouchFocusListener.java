package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {
    final ForumCameraFragment fragment;
    
    TouchFocusListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 is ACTION_DOWN, so each touch focuses once; without an open camera there is
        // nothing to focus. Returning true consumes the whole gesture.
        if (paramMotionEvent.getAction() == 0 && fragment.camera != null)
          fragment.camera.autoFocus(fragment.autoFocusCallback);
        return true;
    }
}
