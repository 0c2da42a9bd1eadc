/*
 * Touch listener for the calendar root that returns true, so it consumes each event it is given
 * instead of passing it on.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

final class CalendarTouchListener implements View.OnTouchListener {
    CalendarTouchListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
