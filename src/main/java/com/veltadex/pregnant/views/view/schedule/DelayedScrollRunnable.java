/*
 * Starts the scroller at the list's current scrollX. The fling state is set so listeners see the
 * move begin. A layout is requested so the list starts following the scroller.
 */
package com.veltadex.pregnant.views.view.schedule;

/**
 * Posted by scheduleScroll: scrolls the list by dx pixels to centre an item after it came to rest.
 */
final class DelayedScrollRunnable implements Runnable {
	final ScheduleListView owner;
	final int dx;

	DelayedScrollRunnable(ScheduleListView owner, int dx) {
		this.owner = owner;
		this.dx = dx;
	}

	@Override
	public void run() {
		owner.scroller.startScroll(owner.scrollX, 0, dx, 0);
		owner.setScrollState(ScrollState.SCROLL_STATE_FLING);
		owner.requestLayout();
	}
}
