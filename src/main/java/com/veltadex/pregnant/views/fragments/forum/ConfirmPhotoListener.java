/*
 * Saves the previewed photo through saveJpeg, then pops two back stack entries, closing the
 * preview and the camera screen beneath it.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

final class ConfirmPhotoListener implements View.OnClickListener {
    final PhotoPreviewFragment fragment;
    
    ConfirmPhotoListener(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.saveJpeg();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
