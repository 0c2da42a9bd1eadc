/*
 * Wheel callback that stores its single wheel's current position in the owner's starIndex each
 * time that wheel turns.
 */
package com.veltadex.pregnant.util;

import com.veltadex.pregnant.util.widget.WheelListener;
import com.veltadex.pregnant.util.widget.WheelView;

class WheelChangeListener implements WheelListener {

	final RecordDialogs owner;
	final WheelView wheel;

	WheelChangeListener(RecordDialogs owner, WheelView wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onWheelChanged() {
		owner.starIndex = wheel.getCurrentItem();
	}
}
