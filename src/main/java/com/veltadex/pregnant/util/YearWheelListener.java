/*
 * Keeps RecordDialogs.selectedIndex equal to the wheel's current item while it turns;
 * YearPickClickListener replaces it with the stored index on confirm.
 */
package com.veltadex.pregnant.util;

import com.veltadex.pregnant.util.widget.WheelListener;
import com.veltadex.pregnant.util.widget.WheelView;

final class YearWheelListener
    implements WheelListener
{

    final RecordDialogs dialogs;
    final WheelView wheelView;

    @Override
    public final void onWheelChanged()
    {
        dialogs.selectedIndex = wheelView.getCurrentItem();
    }

    YearWheelListener(RecordDialogs dialogs, WheelView wheelView)
    {
        this.dialogs = dialogs;
        this.wheelView = wheelView;
    }
}
