/*
 * Handles the photo preview's save button. saveJpeg runs synchronously on the click, so the file
 * is written before the refresh message is posted and before the pages close.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.util.HandlerRegistry;

final class SaveImageClickListener implements OnClickListener {
    final PictureFragment fragment;

    SaveImageClickListener(PictureFragment pictureFragment) {
        this.fragment = pictureFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.saveJpeg();
        // Message 3 makes the record page ("note_refresh") redraw its photos.
        HandlerRegistry.sendMessage("note_refresh", 3);
        // 关闭两级fragment
        this.fragment.closeFragment();
        this.fragment.closeFragment();
    }
}
