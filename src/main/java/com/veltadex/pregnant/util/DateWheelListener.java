/*
 * Wheel callback that copies all three wheel positions into the owner's yearIndex, monthIndex and
 * dayIndex whenever a wheel turns, keeping the indexes that DateConfirmListener reads in step with
 * the wheels.
 */
package com.veltadex.pregnant.util;

import com.veltadex.pregnant.util.widget.WheelListener;
import com.veltadex.pregnant.util.widget.WheelView;

class DateWheelListener implements WheelListener {

	final RecordDialogs owner;
	final WheelView yearWheel;
	final WheelView monthWheel;
	final WheelView dayWheel;

	DateWheelListener(RecordDialogs owner, WheelView yearWheel,
			WheelView monthWheel, WheelView dayWheel) {
		this.owner = owner;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
	}

	@Override
	public void onWheelChanged() {
		owner.yearIndex = yearWheel.getCurrentItem();
		owner.monthIndex = monthWheel.getCurrentItem();
		owner.dayIndex = dayWheel.getCurrentItem();
	}
}
