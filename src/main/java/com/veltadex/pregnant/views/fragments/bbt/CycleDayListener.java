/*
 * Writes each label the zoomed chart reports into the fragment's hint text as a cycle-day line, so
 * label 5 shows 周期第5天.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import com.veltadex.pregnant.views.view.bbtview.ZoomLabelListener;

final class CycleDayListener implements ZoomLabelListener {
    final BBT fragment;

    CycleDayListener(BBT bbt) {
        this.fragment = bbt;
    }

    @Override
    public final void onLabelChanged(String label) {
        fragment.hintText.setText("周期第" + label + "天");
    }
}
