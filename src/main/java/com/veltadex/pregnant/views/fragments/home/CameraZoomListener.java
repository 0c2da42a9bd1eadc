package com.veltadex.pregnant.views.fragments.home;

import android.hardware.Camera.Parameters;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class CameraZoomListener implements OnSeekBarChangeListener {

    final CameraFragment camera;

    CameraZoomListener(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Every progress change is applied, whether fromUser or not. i stays within 0 to
        // getMaxZoom, the range set in surfaceChanged. Without an open camera there is nothing to
        // zoom.
        if (camera.camera == null) {
            return;
        }
        Parameters parameters = camera.camera.getParameters();
        parameters.setZoom(i);
        camera.camera.setParameters(parameters);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

}
