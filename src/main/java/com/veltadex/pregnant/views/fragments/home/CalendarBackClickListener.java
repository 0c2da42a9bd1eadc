/*
 * Back button of the calendar: it pops the top back stack entry, so the fragment must still be
 * attached when it is tapped.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

final class CalendarBackClickListener implements View.OnClickListener {
    CalendarBackClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final void onClick(View v) {
		this.fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
