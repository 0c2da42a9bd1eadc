/*
 * Wheel callback that writes the positions of all three wheels into the owner's yearIndex,
 * monthIndex and dayIndex whenever any of them changes, so the owner always holds the full current
 * selection.
 */
package com.veltadex.pregnant.util;

import com.veltadex.pregnant.util.widget.WheelListener;
import com.veltadex.pregnant.util.widget.WheelView;

class WheelsChangeListener implements WheelListener {

	final RecordDialogs owner;
	final WheelView yearWheel;
	final WheelView monthWheel;
	final WheelView dayWheel;

	WheelsChangeListener(RecordDialogs owner, WheelView yearWheel,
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
