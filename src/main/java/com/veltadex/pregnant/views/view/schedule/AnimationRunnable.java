/*
 * Only requests a layout pass. Moving the children to their next position is left to the list's
 * own layout code.
 */
package com.veltadex.pregnant.views.view.schedule;

/**
 * Posted on each animation frame while the scroller runs, and by ScheduleListView.postRelayout: lays the
 * list out at the next position.
 */
final class AnimationRunnable implements Runnable {
	final ScheduleListView owner;

	AnimationRunnable(ScheduleListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.requestLayout();
	}
}
