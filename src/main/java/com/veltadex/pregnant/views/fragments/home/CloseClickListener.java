/*
 * Closes the photo preview when its close button is clicked, by calling closeFragment on the
 * PictureFragment it was built with.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.view.View.OnClickListener;

/**
 *
 * 关闭监听事件
 *
 */
final class CloseClickListener implements OnClickListener {
    final PictureFragment fragment;

    CloseClickListener(PictureFragment pictureFragment) {
        fragment = pictureFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.closeFragment();
    }
}
