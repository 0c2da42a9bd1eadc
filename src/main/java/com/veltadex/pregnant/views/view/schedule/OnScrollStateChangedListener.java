/*
 * One-method callback. It receives the state the list has just entered.
 */
package com.veltadex.pregnant.views.view.schedule;

/**
 * Told when ScheduleListView's scroll state changes.
 */
public interface OnScrollStateChangedListener {

	void onScrollStateChanged(ScrollState scrollState);
}
