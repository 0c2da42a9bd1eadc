/*
 * Takes a picture on tap, but only while previewing is true and a camera is open. The raw slot
 * gets null, and the JPEG callback handles the result.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

public final class TakePhotoListener implements View.OnClickListener {
    final ForumCameraFragment fragment;
    
    public TakePhotoListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (fragment.previewing && (fragment.camera != null)) {
            fragment.camera.takePicture(fragment.shutterCallback, null,
                    fragment.jpegCallback);
        }
    }

}
