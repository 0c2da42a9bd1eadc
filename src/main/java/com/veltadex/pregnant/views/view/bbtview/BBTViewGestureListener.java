/*
 * Forwards horizontal drags on BBTView to its smoothScrollBy, so a finger moving left (positive
 * distanceX) raises the scroll offset; taps, flings and presses are consumed without effect.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class BBTViewGestureListener implements GestureDetector.OnGestureListener {

	final BBTView view;

	BBTViewGestureListener(BBTView view) {
		this.view = view;
	}

	// 以下四个都是选择动作
	@Override
	public final boolean onDown(MotionEvent e) {
		// Returning true on down is what lets the GestureDetector go on to report scroll events
		// for the gesture.
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	public final void onShowPress(MotionEvent e) {

	}

	public final boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		view.smoothScrollBy((int) distanceX);
		return true;
	}
}
