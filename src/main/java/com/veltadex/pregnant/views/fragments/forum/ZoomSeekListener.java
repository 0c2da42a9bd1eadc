package com.veltadex.pregnant.views.fragments.forum;

import android.hardware.Camera;
import android.widget.SeekBar;

final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ForumCameraFragment fragment;
    
    ZoomSeekListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar,
            int progress, boolean fromUser) {
        // Progress is used directly as the zoom index, so the bar's maximum must stay within the
        // camera's maximum zoom. Without an open camera there is nothing to zoom.
        if (fragment.camera == null) {
            return;
        }
        Camera.Parameters parameters = fragment.camera.getParameters();
        parameters.setZoom(progress);
        fragment.camera.setParameters(parameters);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
