/*
 * Back control handler for CameraFragment: popping the activity's fragment back stack undoes the
 * latest transaction, closing the camera screen when it was opened through one.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.view.View.OnClickListener;

final class CameraBackClickListener implements OnClickListener {

    final CameraFragment camera;

    CameraBackClickListener(final CameraFragment cameraFragment) {
        super();
        camera = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        camera.getActivity().getSupportFragmentManager().popBackStack();
    }

}
