package com.veltadex.pregnant.views.fragments.forum;

import android.hardware.Camera;
import android.view.View;

final class FlashToggleListener implements View.OnClickListener {
    final ForumCameraFragment fragment;
    
    FlashToggleListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }

    @Override
    public final void onClick(View v) {
        // Cycles the flash through 0 off, 1 auto, 2 on, then back to 0. Any value other than 0 or
        // 1 switches it to off. The label shows the new mode. Without an open camera there is no
        // flash to set.
        if (fragment.camera == null) {
            return;
        }
        if (fragment.flashMode == 0) {
            Camera.Parameters parameters = fragment.camera.getParameters();
            parameters.setFlashMode("auto");
            fragment.camera.setParameters(parameters);
            fragment.flashMode = 1;
            fragment.flashLabel.setText("自动");
          }
          else if (fragment.flashMode == 1) {
              Camera.Parameters parameters = fragment.camera.getParameters();
              parameters.setFlashMode("on");
              fragment.camera.setParameters(parameters);
              fragment.flashMode = 2;
              fragment.flashLabel.setText("打开");
            }
          else {
            Camera.Parameters parameters = fragment.camera.getParameters();
            parameters.setFlashMode("off");
            fragment.camera.setParameters(parameters);
            fragment.flashMode = 0;
            fragment.flashLabel.setText("关闭");
          }
    }
}
