package com.veltadex.pregnant.views.fragments.home;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.util.Log;

/**
 * Only logs the focus outcome; success is true when focusing succeeded. A failed focus is not
 * retried.
 */
final class CameraAutoFocusCallback implements AutoFocusCallback {

    final CameraFragment camera;

    CameraAutoFocusCallback(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera focusCamera) {
        if (success) {
            Log.i("Fragment_Camera", "myAutoFocusCallback: success...");
        } else {
            Log.i("Fragment_Camera", "myAutoFocusCallback:.");
        }
    }
}
