/*
 * Turns GestureDetector callbacks into changes on ScheduleListView's shared state. Presses and
 * flings go to the list's own methods, and drags move scrollX directly. A confirmed tap goes to
 * the item listener, or else to the plain click listener.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures of ScheduleListView: press, horizontal drag, fling and tap on a day.
 */
final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ScheduleListView owner;

	ScrollGestureListener(ScheduleListView owner, byte unused) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return owner.handleDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return owner.startFling(velocityX);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		owner.clearPressedState();
		owner.setDisallowIntercept(true);
		// distanceX is the previous x minus the current x. So a drag of the finger to the left
		// gives a positive value and raises scrollX.
		owner.scrollX += (int) distanceX;
		owner.updateEdgePull((int) distanceX);
		owner.setScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		owner.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		owner.clearPressedState();
		int index = owner.childIndexAt((int) e.getX(), (int) e.getY());
		if (index >= 0 && owner.getOnItemClickListener() != null) {
			View child = owner.getChildAt(index);
			// Child indexes count from the first visible adapter position: child 2 with
			// firstVisibleIndex 10 reports position 12.
			int position = owner.firstVisibleIndex + index;
			owner.getOnItemClickListener().onItemClick(owner, child, position, owner.adapter.getItemId(position));
			return true;
		}
		// A tap that hits no item reaches the click listener only while wasFlinging is false.
		if (owner.clickListener != null && !owner.wasFlinging) {
			owner.clickListener.onClick(owner);
		}
		// Returns false even when the click listener ran.
		return false;
	}
}
