/*
 * Logs the moment the shutter fires during a picture and changes nothing else.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.hardware.Camera;
import android.util.Log;

final class LogShutterCallback implements Camera.ShutterCallback {
    final ForumCameraFragment fragment;
    
    LogShutterCallback(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final void onShutter() {
        Log.i("FragmentForumCamera", "myShutterCallback:onShutter...");
    }
}
