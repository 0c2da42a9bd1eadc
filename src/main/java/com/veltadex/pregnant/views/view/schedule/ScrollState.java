package com.veltadex.pregnant.views.view.schedule;

/**
 * Scroll states of ScheduleListView.
 */
public enum ScrollState {
	/** Not moving. */
	SCROLL_STATE_IDLE,
	/** Following the finger. */
	SCROLL_STATE_TOUCH_SCROLL,
	/** Moved by the scroller: a fling or a programmatic scroll. */
	SCROLL_STATE_FLING
}
