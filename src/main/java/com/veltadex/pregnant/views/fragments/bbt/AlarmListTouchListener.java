/*
 * Touch listener constructed with an AlarmFragment host. onTouch ignores both of its arguments and
 * reports every event as handled.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it never reaches views under the alarm list.
 */
final class AlarmListTouchListener implements View.OnTouchListener {
	
	final AlarmFragment host;
	AlarmListTouchListener(AlarmFragment host){ this.host = host; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
