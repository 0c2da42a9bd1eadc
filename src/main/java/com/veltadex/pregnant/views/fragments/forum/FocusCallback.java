/*
 * Logs whether an autofocus attempt succeeded. The two outcomes differ only in the log message,
 * and neither changes the camera or the fragment.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.hardware.Camera;
import android.util.Log;

final class FocusCallback implements Camera.AutoFocusCallback {
    final ForumCameraFragment fragment;
    
    FocusCallback(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }
    
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.i("FragmentForumCamera", "myAutoFocusCallback: success...");
        }
        else {
            Log.i("FragmentForumCamera", "myAutoFocusCallback:."); 
        }
    }
}
