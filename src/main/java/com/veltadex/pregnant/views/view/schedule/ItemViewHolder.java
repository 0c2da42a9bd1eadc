/*
 * Holds the views of one cell so the adapter can refill a recycled cell without looking its views
 * up again. position must be set again each time the cell is bound to another day, or the
 * centred-cell lookup reads a stale index.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one day cell (snapshot_item_layout), kept as the cell's tag by ScheduleAdapter.
 * ScheduleListView reads position to find the centred cells.
 */
final class ItemViewHolder {
	FrameLayout container;
	ImageView stateIcon;
	TextView monthDay;
	LinearLayout headDateLayout;
	TextView headDateWeekday;
	TextView headDateMonth;
	TextView introductionText;
	int position;
}
