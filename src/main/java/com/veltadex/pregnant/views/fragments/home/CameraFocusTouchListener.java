package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class CameraFocusTouchListener implements OnTouchListener {

    final CameraFragment camera;

    CameraFocusTouchListener(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    // Touching the preview triggers a new auto focus.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only ACTION_DOWN starts a focus, so moving or lifting the finger issues no further
        // autoFocus calls; without an open camera there is nothing to focus.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && camera.camera != null) {
            camera.camera.autoFocus(camera.autoFocusCallback);
        }
        return true;
    }

}
