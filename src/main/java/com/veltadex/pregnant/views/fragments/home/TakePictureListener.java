package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.view.View.OnClickListener;

/**
 *
 * 当前拍摄照片监听器
 *
 */
public final class TakePictureListener implements OnClickListener {
    final CameraFragment fragment;

    public TakePictureListener(CameraFragment cameraFragment) {
        fragment = cameraFragment;
    }

    @Override
    public final void onClick(View v) {
        // Allows only one capture at a time: previewing is cleared as the capture starts, and
        // JpegCallback sets it again once the preview restarts.
        if (this.fragment.previewing && this.fragment.camera != null) {
            this.fragment.previewing = false;
            this.fragment.camera.takePicture(this.fragment.shutterCallback, null, this.fragment.jpegCallback);
        }
    }
}
