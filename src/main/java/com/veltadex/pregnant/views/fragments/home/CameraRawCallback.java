/*
 * Raw-image hook for CameraFragment's picture capture. The fragment reference is held but never
 * read here, so the captured picture is handled by other callbacks.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.util.Log;

/**
 * Serves as the raw picture callback; it only logs, and the data array is never read.
 */
final class CameraRawCallback implements PictureCallback {

    final CameraFragment camera;

    CameraRawCallback(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera takenCamera) {
        Log.i("Fragment_Camera", "myRawCallback:onPictureTaken...");
    }

}
