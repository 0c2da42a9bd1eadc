/*
 * Alarm edit screen bound to alarm id 1. It reuses the shared layout and bindings, then sets a
 * touch listener on the root view that consumes every touch.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础体温提醒 (alarm 1) edit screen, opened from the morning row of the reminder list.
 */
public class MorningAlarmFragment extends AlarmEditFragment {
    public MorningAlarmFragment() {
        super(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setOnTouchListener(new MorningAlarmTouchListener(this));
        return view;
    }
}
