/*
 * Returns the detector's result. True keeps the event here, and false lets the view's own
 * onTouchEvent run next. The detector keeps its gesture state across these calls.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds ScheduleListView's touches to its gesture detector. Events the detector leaves unhandled
 * (such as the ACTION_UP ending a drag) go on to onTouchEvent.
 */
final class TouchListener implements View.OnTouchListener {
	final ScheduleListView owner;

	TouchListener(ScheduleListView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.gestureDetector.onTouchEvent(event);
	}
}
