/*
 * Flash button handler for CameraFragment. It reads the fragment's flashMode counter, writes the
 * next flash mode into the open camera, then stores the new counter and shows the matching label.
 * The state lives on the fragment, so it persists between clicks.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.hardware.Camera.Parameters;
import android.view.View;
import android.view.View.OnClickListener;

final class CameraFlashClickListener implements OnClickListener {

    final CameraFragment camera;

    CameraFlashClickListener(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    // Cycles the flash mode: off -> auto -> on -> off.
    @Override
    public final void onClick(View view) {
        // Without an open camera (no surface yet, or its setup failed) there is no flash to set.
        if (camera.camera == null) {
            return;
        }
        // Example: 0 becomes auto and 1, then on and 2, then off and 0; any value other than 0 or
        // 1 falls into the last branch and resets to off.
        if (camera.flashMode == 0) {
            // Each branch reads the current parameters, changes only the flash and writes them
            // back, so zoom and focus settings are kept.
            Parameters parameters = camera.camera.getParameters();
            parameters.setFlashMode("auto");
            camera.camera.setParameters(parameters);
            // The counter and label change only after setParameters returns, so if it throws they
            // stay as they were.
            camera.flashMode = 1;
            camera.flashLabel.setText("自动");
        } else if (camera.flashMode == 1) {
            Parameters parameters = camera.camera.getParameters();
            parameters.setFlashMode("on");
            camera.camera.setParameters(parameters);
            camera.flashMode = 2;
            camera.flashLabel.setText("打开");
        } else {
            Parameters parameters = camera.camera.getParameters();
            parameters.setFlashMode("off");
            camera.camera.setParameters(parameters);
            camera.flashMode = 0;
            camera.flashLabel.setText("关闭");
        }
    }

}
