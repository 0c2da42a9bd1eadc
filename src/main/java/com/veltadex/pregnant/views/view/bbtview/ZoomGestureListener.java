/*
 * Handles gestures on BBTViewZoom: a tap moves the marker to the touch x and toggles whether it
 * shows, and a drag moves the marker sideways within the view. A move that would leave 0 to width
 * − columnWidth is undone at once, so the view is only redrawn for accepted moves.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener implements GestureDetector.OnGestureListener {

	final BBTViewZoom zoom;

	ZoomGestureListener(BBTViewZoom view) {
		this.zoom = view;
	}

	// 以下四个都是选择动作
	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	public final void onShowPress(MotionEvent e) {

	}

	public final boolean onSingleTapUp(MotionEvent e) {
		
		// Visibility is toggled on each tap, so a second tap hides the marker again, wherever it
		// lands.
		zoom.markerX = (int) e.getX();
		zoom.markerVisible = !zoom.markerVisible;
		zoom.invalidate();
		
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		
		// Adding −distanceX makes the marker follow the finger; with width 720 and columnWidth 24
		// it stays within 0 to 696.
		zoom.markerX += -distanceX;
		if (zoom.markerX < 0) {
			zoom.markerX += distanceX;
		} else if (zoom.markerX > (zoom.getWidth() - zoom.columnWidth)) {
			zoom.markerX += distanceX;
		} else {
			zoom.invalidate();
		}
		return true;
	}
}
