/*
 * Forwards each point the chart reports as selected to BBT.showDayDetail, passing along the
 * fragment that owns this listener.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import com.veltadex.pregnant.views.view.bbtview.BBTSelectListener;
import com.veltadex.pregnant.views.view.bbtview.ChartPoint;

final class BbtDaySelectAdapter implements BBTSelectListener {
    final BBT fragment;

    BbtDaySelectAdapter(BBT bbt) {
        this.fragment = bbt;
    }

    @Override
    public final void onPointSelected(
            ChartPoint chartPoint) {
        BBT.showDayDetail(fragment, chartPoint);
    }
}
