/*
 * Connects a CalendarDetailFragment's enter animation to the work the fragment puts off until that
 * animation has finished. The fragment is passed in explicitly because the method it calls is
 * static.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.animation.Animation;

/**
 * Only the end of the animation matters. It is passed to the fragment's static
 * onEnterAnimationEnd; start and repeat are ignored.
 */
final class DetailEnterAnimationListener implements Animation.AnimationListener {
    DetailEnterAnimationListener(CalendarDetailFragment fragment) {
        this.fragment = fragment;
    }

	final CalendarDetailFragment fragment;

	@Override
	public final void onAnimationEnd(Animation animation) {
		CalendarDetailFragment.onEnterAnimationEnd(this.fragment);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
