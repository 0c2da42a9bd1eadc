/*
 * Alarm edit screen bound to alarm id 2. It reuses the shared layout and bindings, then sets a
 * touch listener on the root view that consumes every touch.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 口服叶酸提醒 (alarm 2) edit screen, opened from the evening row of the reminder list.
 */
public class EveningAlarmFragment extends AlarmEditFragment {
    public EveningAlarmFragment() {
        super(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setOnTouchListener(new EveningAlarmTouchListener(this));
        return view;
    }
}
