/*
 * Drops the preview by popping one back stack entry, so the screen beneath it returns and nothing
 * is saved.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

final class CancelPhotoListener implements View.OnClickListener {
    final PhotoPreviewFragment fragment;
    
    CancelPhotoListener(PhotoPreviewFragment photoPreviewFragment) {
        fragment = photoPreviewFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();        
    }
}
