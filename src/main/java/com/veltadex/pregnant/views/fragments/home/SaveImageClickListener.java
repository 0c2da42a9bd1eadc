package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.view.View.OnClickListener;

final class SaveImageClickListener implements OnClickListener {
    final PictureFragment fragment;

    SaveImageClickListener(PictureFragment pictureFragment) {
        this.fragment = pictureFragment;
    }

    @Override
    public final void onClick(View v) {
        // Saves before popping. The two pops then remove both this screen and the camera screen
        // beneath it.
        this.fragment.saveJpeg();
        // 关闭两级fragment
        this.fragment.closeFragment();
        this.fragment.closeFragment();
    }
}
