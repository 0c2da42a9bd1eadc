/*
 * Pops one back stack entry when tapped, leaving the camera fragment that owns this listener.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ForumCameraFragment fragment;
    
    BackClickListener(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();        
    }
}
