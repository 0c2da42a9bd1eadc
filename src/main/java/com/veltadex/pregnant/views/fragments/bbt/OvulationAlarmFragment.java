/*
 * Alarm edit screen bound to alarm id 3, for which the shared onCreateView hides the repeat row.
 * It then sets a touch listener on the root view that consumes every touch.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 排卵日提醒 (alarm 3) edit screen, opened from the ovulate row of the reminder list. It fires the
 * day before ovulation, so the repeat row is hidden.
 */
public class OvulationAlarmFragment extends AlarmEditFragment {
    public OvulationAlarmFragment() {
        super(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setOnTouchListener(new OvulationAlarmTouchListener(this));
        return view;
    }
}
