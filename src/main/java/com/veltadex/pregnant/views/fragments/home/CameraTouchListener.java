/*
 * CameraFragment sets this on its root view, so touches that no child view handles stop there
 * instead of reaching views behind the fragment.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class CameraTouchListener implements OnTouchListener {

    final CameraFragment camera;

    CameraTouchListener(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    // Consumes every touch on the root view.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

}
