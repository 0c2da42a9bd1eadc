/*
 * Shutter callback kept by CameraFragment; at the shutter moment it only writes one log line under
 * the Fragment_Camera tag.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.hardware.Camera.ShutterCallback;
import android.util.Log;

final class CameraShutterCallback implements ShutterCallback {

    final CameraFragment camera;

    CameraShutterCallback(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    @Override
    public final void onShutter() {
        Log.i("Fragment_Camera", "myShutterCallback:onShutter...");
    }

}
