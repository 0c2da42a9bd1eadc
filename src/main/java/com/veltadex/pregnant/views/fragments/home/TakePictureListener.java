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
        // Allows only one capture at a time, because JpegCallback clears previewing while it
        // processes the photo and sets it again afterwards.
        if (this.fragment.previewing && this.fragment.camera != null) {
            this.fragment.camera.takePicture(this.fragment.shutterCallback, null, this.fragment.jpegCallback);
        }
    }
}
