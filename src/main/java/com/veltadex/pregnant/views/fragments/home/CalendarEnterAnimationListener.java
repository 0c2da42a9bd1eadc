/*
 * Builds the calendar pager once the calendar's enter animation ends, so the pager has no pages
 * while the fragment slides in. The date provider is reset before the new adapter is made and tied
 * to the pager.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.animation.Animation;

import com.veltadex.pregnant.views.view.calendar.CalendarDateProvider;
import com.veltadex.pregnant.views.view.calendar.CalendarPagerAdapter;
import com.veltadex.pregnant.views.view.calendar.CalendarTransformer;

final class CalendarEnterAnimationListener implements Animation.AnimationListener {
    CalendarEnterAnimationListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final void onAnimationEnd(Animation animation) {
		CalendarDateProvider.getInstance().reset();
		this.fragment.viewPager.setPageTransformer(true, new CalendarTransformer());
		this.fragment.calendarAdapter = new CalendarPagerAdapter(this.fragment.getActivity());
		this.fragment.calendarAdapter.setViewPager(this.fragment.viewPager);
		this.fragment.viewPager.setAdapter(this.fragment.calendarAdapter);
		// The adapter is set first because a ViewPager without an adapter ignores this call; false
		// jumps straight to page 600 without a scroll animation.
		this.fragment.viewPager.setCurrentItem(600, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
