/*
 * Shows the length of each cycle the chart reports in the fragment's status text.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import com.veltadex.pregnant.views.cycle.CycleItem;
import com.veltadex.pregnant.views.view.bbtview.BbtListener;

final class CycleRangeListener implements BbtListener {
    final BBT fragment;

    CycleRangeListener(BBT bbt) {
        this.fragment = bbt;
    }

    @Override
    public final void onCycleChanged(CycleItem cycleItem) {
        // Both ends count, so start 3 and end 30 give 30 - 3 + 1 = 28 days.
        int days = cycleItem.getEnd() - cycleItem.getStart() +
                1;

        fragment.statusText.setText(
                "该周期共" + days + "天");
    }
}
