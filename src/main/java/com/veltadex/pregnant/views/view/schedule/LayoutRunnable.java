package com.veltadex.pregnant.views.view.schedule;

/**
 * Posted by ScheduleListView.postRelayout.
 */
final class LayoutRunnable implements Runnable {
	final ScheduleListView owner;

	LayoutRunnable(ScheduleListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.requestLayout();
	}
}
