/*
 * Ties the end of an animation to a refresh of the calendar pages that can be on screen. The
 * ViewPager's current index is read when the animation ends, not when it starts, so a page change
 * during the animation is followed. Handler names are built as "calendarholder" plus the page
 * index.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.animation.Animation;

import com.veltadex.pregnant.util.HandlerRegistry;

/**
 * When the top-menu slide-in ends, the current calendar page and its neighbours each get message
 * 6004.
 */
final class CalendarPageRefreshListener implements Animation.AnimationListener {
    CalendarPageRefreshListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Holders are keyed by page index. With current item 600, the message goes to
		// calendarholder600, calendarholder601 and calendarholder599.
		int i = this.fragment.viewPager.getCurrentItem();
		// Notify the current page and its two neighbours
		HandlerRegistry.sendMessage("calendarholder" + i, 6004);
		HandlerRegistry.sendMessage("calendarholder" + (i + 1), 6004);
		// At index 0 this builds the name calendarholder-1.
		HandlerRegistry.sendMessage("calendarholder" + (i - 1), 6004);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
