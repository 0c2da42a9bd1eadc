/*
 * Logs that raw picture data arrived and ignores the bytes. TakePhotoListener passes null in the
 * raw slot, so the photo flow never depends on this.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.hardware.Camera;
import android.util.Log;

final class RawPictureCallback implements Camera.PictureCallback {
    final ForumCameraFragment fragment;
    
    RawPictureCallback(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final void onPictureTaken(byte[] data,
            Camera camera) {
        Log.i("FragmentForumCamera", "myRawCallback:onPictureTaken...");
    }
}
