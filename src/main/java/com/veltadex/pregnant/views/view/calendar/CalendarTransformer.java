/*
 * Alpha follows the page's pager position: 0 gives 1, plus or minus 0.5 gives 0.5, and plus or
 * minus 1 or further clamps to 0.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Month pages of the calendar pager fade as they slide: fully shown in the centre, gone one page
 * away.
 */
public final class CalendarTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
	}
}
