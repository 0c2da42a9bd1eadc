/*
 * Forwards adapter notifications to ScheduleListView's shared fields. A change sets needReset,
 * drops any pending load-more and clears the pressed item. It then asks for a redraw and a layout,
 * so the next pass rebuilds the children.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.database.DataSetObserver;

/**
 * Watches ScheduleListView's adapter: a change rebuilds the children at the current position, an
 * invalidation starts over from the beginning.
 */
final class DataObserver extends DataSetObserver {
	final ScheduleListView owner;

	DataObserver(ScheduleListView owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.needReset = true;
		owner.loadingMore = false;
		owner.clearPressedState();
		owner.invalidate();
		owner.requestLayout();
	}

	@Override
	public void onInvalidated() {
		owner.resetViews();
	}
}
