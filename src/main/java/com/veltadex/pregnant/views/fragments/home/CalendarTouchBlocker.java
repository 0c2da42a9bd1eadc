/*
 * Consumes every touch on the calendar's root view, so touches stop there instead of passing to
 * views beneath it.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;

final class CalendarTouchBlocker implements View.OnTouchListener {
    CalendarTouchBlocker(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
